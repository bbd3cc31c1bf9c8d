/*
 * Packs component (high 16 bits) and function (low 16 bits) numbers into one int id, and splits
 * ids back.
 */
package dorranex;

public class Common {
    // 传入组件号和组件的功能号，进行拼接
    public static int makeId(int com, int fun) {
        int Com = 0x0000FFFF & com;
        Com = Com << 16;
        int Fun = 0x0000FFFF & fun;
        Com = Com | Fun;
        return Com;
    }

    public static int getComId(int id) {
        int result = 0x0000FFFF;
        // The mask clears sign bits copied in by >>.
        result = id >> 16 & result;
        return result;
    }

    public static int getFunId(int id) {
        int result = 0x0000FFFF;
        result = id & result;
        return result;
    }

}
