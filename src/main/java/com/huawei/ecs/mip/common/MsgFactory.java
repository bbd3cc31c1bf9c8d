/*
 * Keeps a process-wide registry from integer MsgId values to BaseMsg subclasses, and builds
 * messages from that registry. Registering by class alone creates a throwaway instance to learn
 * its ID. Registering by type and command computes the ID directly. createObject looks up the
 * class by ID and instantiates it, and the dump methods list every registered class in ascending
 * ID order. All static entry points go through instance(), which recreates an empty factory after
 * destroy.
 */
package com.huawei.ecs.mip.common;

import com.huawei.ecs.mtk.base.FileOutStream;
import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.DumpObj;
import com.huawei.ecs.mtk.util.Dumper;
import com.huawei.ecs.mtk.util.Util;

import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Message Factory.
 */
public class MsgFactory extends DumpObj
{
    /**
     * 获取实例。
     * @return 消息工厂的实例。
     */
    public static MsgFactory instance()
    {
        // Double-checked locking. The field is volatile, so a thread that sees a non-null value
        // also sees the fully built factory.
        if (instance_ == null)
        {
            synchronized (MsgFactory.class)
            {
                if (instance_ == null)
                {
                    Logger.debug("startup");
                    
                    // 创建消息工厂实例。
                    instance_ = new MsgFactory();
                }
            }
        }
        
        return instance_;
    }
    
    /**
     * 销毁单实例。
     */
    public static void destroy()
    {
        // The registrations are cleared before the reference is dropped. A later instance() call
        // starts a new, empty factory.
        synchronized (MsgFactory.class)
        {
            if (instance_ != null)
            {
                // 销毁实例。
                instance_.unregisterAllClasses_i();
                instance_ = null;
                
                Logger.debug("shutdown");
            }
        }
    }
    
    /**
     * 获取消息对象数量。
     * @return 消息对象数量。
     */
    public static int size()
    {
        // Because instance() is called here, calling size after destroy creates a new factory and
        // returns 0.
        return instance().size_i();
    }
    
    /**
     * Register a message class. A {@link BaseMsg} object will be created automatically to determine the message ID.
     * @param <T> User message droid.
     * @param clazz A {@link BaseMsg} object. If the same ID is already registered, then replace.
     */
    public static <T extends BaseMsg> void registerClass(final Class<T> clazz)
    {
        instance().registerOneClass(clazz);
    }
    
    /**
     * Register a message class.
     * @param mt Message type.
     * @param cc Command code.
     * @param clazz A {@link BaseMsg} object. If the same ID is already registered, then replace.
     */
    public static <T extends BaseMsg> void registerClass(final MsgType mt, final CmdCode cc, final Class<T> clazz)
    {
        instance().registerOneClass(mt, cc, clazz);
    }
    
    /**
     * Unregister a class message class. A {@link BaseMsg} object will be created automatically to determine the message ID. If a message
     * of that ID is not registered, this method has no effect.
     * @param clazz A {@link BaseMsg} object. If the same ID is already registered, then replace.
     */
    public static <T extends BaseMsg> void unregisterClass(final Class<T> clazz)
    {
        instance().unregisterOneClass(clazz);
    }
    
    /**
     * Unregister a class message class. A {@link BaseMsg} object will be created automatically to determine the message ID. If a message
     * of that ID is not registered, this method has no effect.
     * @param mt Message type.
     * @param cc Command code.
     * @param clazz A {@link BaseMsg} object. If the same ID is already registered, then replace.
     */
    public static <T extends BaseMsg> void unregisterClass(final MsgType mt, final CmdCode cc, final Class<T> clazz)
    {
        instance().unregisterOneClass(mt, cc, clazz);
    }
    
    /**
     * 注销所有已注册的消息。
     */
    public static void unregisterAllClasses()
    {
        instance().unregisterAllClasses_i();
    }
    
    /**
     * Create a message by its class type.
     * @param <T> Droid class.
     * @param clazz Droid class.
     * @return {@link BaseMsg} object, or NULL on fail.
     */
    public static <T extends BaseMsg> T createMessage(final Class<T> clazz)
    {
        return instance().createOneMessage(clazz);
    }
    
    /**
     * 根据消息ID创建消息对象。
     * @param id 消息ID。
     * @return 消息对象，或null（如果该ID没有注册）。
     */
    public static BaseMsg createObject(final MsgId id)
    {
        return instance().createOneObject(id);
    }

    // =======================================================
    
    /**
     * 构造函数。
     */
    private MsgFactory()
    {
        // TreeMap orders entries by the integer ID, which fixes the order of the dump output. The
        // synchronized wrapper guards individual puts and gets.
        classes_ = Collections.synchronizedSortedMap(new TreeMap<Integer, Class<? extends BaseMsg>>());
    }
    
    /**
     * 获取消息数量。
     */
    private int size_i()
    {
        return classes_.size();
    }
    
    /**
     * 注册消息类型。
     * @param clazz 消息的类型。
     */
    private <T extends BaseMsg> void registerOneClass(final Class<T> clazz)
    {
        // MsgId.from instantiates the class. If that fails, mid is null and only a warning is
        // logged.
        MsgId mid = MsgId.from(clazz);
        registerOneClass(mid, clazz);
    }
    
    /**
     * 注册消息类型。
     * @param mt 消息类型。
     * @param cc 命令代码。
     * @param clazz 消息的类型。
     */
    private <T extends BaseMsg> void registerOneClass(final MsgType mt, final CmdCode cc, final Class<T> clazz)
    {
        // The ID comes from the arguments alone, so one class can be registered under several IDs.
        MsgId mid = new MsgId(mt, cc);
        registerOneClass(mid, clazz);
    }
    
    /**
     * 注册消息类型。
     * @param id 消息ID。
     * @param clazz 消息的类型。
     */
    private <T extends BaseMsg> void registerOneClass(final MsgId id, final Class<T> clazz)
    {
        if (id != null)
        {
            Logger.beginVerbose().p("registering ").p(clazz.getName()).end();
            // An existing mapping for the same ID is replaced without notice.
            classes_.put(id.getValue(), clazz);
        }
        else
        {
            Logger.beginWarn().p("unknown ").p(clazz.getName()).end();
        }
    }
    
    /**
     * 注销指定的消息类型。
     * @param clazz 消息的类型。
     */
    private <T extends BaseMsg> void unregisterOneClass(final Class<T> clazz)
    {
        MsgId mid = MsgId.from(clazz);
        unregisterOneClass(mid, clazz);
    }
    
    /**
     * 注销指定的消息类型。
     * @param mt 消息类型。
     * @param cc 命令代码。
     * @param clazz 消息的类型。
     */
    private <T extends BaseMsg> void unregisterOneClass(final MsgType mt, final CmdCode cc, final Class<T> clazz)
    {
        MsgId mid = new MsgId(mt, cc);
        unregisterOneClass(mid, clazz);
    }
    
    /**
     * 注销指定的消息类型。
     * @param id 消息ID。
     * @param clazz 消息的类型。
     */
    private <T extends BaseMsg> void unregisterOneClass(final MsgId id, final Class<T> clazz)
    {
        if (id != null)
        {
            Logger.beginVerbose().p("unregistering ").p(clazz.getName()).end();
            // Removal is by ID alone, and clazz is only logged. Whatever class is registered under
            // that ID is removed, even if it is a different class.
            classes_.remove(id.getValue());
        }
    }
    
    /**
     * 注销所有类。
     */
    private void unregisterAllClasses_i()
    {
        Logger.debug("clear classes");
        classes_.clear();
    }
    
    /**
     * 创建用户指定消息类型的一个实例。
     * @param clazz 消息类型。
     * @return 消息对象。
     */
    @SuppressWarnings("unchecked")
    private <T extends BaseMsg> T createOneMessage(final Class<T> clazz)
    {
        // The given class is used only to compute the ID. The object returned is an instance of
        // whatever class is registered under that ID, or null if none is.
        MsgId id = MsgId.from(clazz);
        if (id != null)
        {
            return (T)createOneObject(id);
        }
        
        return null;
    }
    
    /**
     * 根据ID关联的类型创建一个实例。
     * @param id 消息ID。
     * @return 消息结构。
     */
    private BaseMsg createOneObject(final MsgId id)
    {
        // The id must be non-null, because getValue is called on it unchecked.
        Class<? extends BaseMsg> clazz = classes_.get(id.getValue());
        if (clazz != null)
        {
            return Util.createInstance(clazz);
        }
        
        return null;
    }
    
    /**
     * 写消息结构到流。
     * @param out 输出流。
     */
    public void dump(final FileOutStream out)
    {
        for (Class<? extends BaseMsg> clazz : classes_.values())
        {
            BaseMsg msg = Util.createInstance(clazz);
            // Classes whose messages report MC_Unknown or MC_Internal are left out of the file
            // dump.
            if (msg.getMsgClass() == MsgClass.MC_Unknown || msg.getMsgClass() == MsgClass.MC_Internal)
            {
                continue;
            }
            
            Logger.begin().p(msg.getClassName()).end();
            
            // Each entry is written as an XML comment with the ID and class name, followed by the
            // message's XML.
            out.print("<!-- id(");
            out.print(msg.getMsgId().toString());
            out.print(") class(");
            out.print(msg.getClassName());
            out.print(") -->");
            
            out.println(msg.toXml(15, 1, 1));
        }
    }
    
    /**
     * 写消息结构到流（JSON格式）。
     * @param out 输出流。
     */
    public void dumpJson(final FileOutStream out)
    {
        out.println('{');
        
        // A comma and newline go before every entry except the first. Example: for A and B this
        // writes "    A : {...},", a newline, then "    B : {...}".
        boolean head = true;
        for (Class<? extends BaseMsg> clazz : classes_.values())
        {
            BaseMsg msg = Util.createInstance(clazz);
            if (msg.getMsgClass() == MsgClass.MC_Unknown || msg.getMsgClass() == MsgClass.MC_Internal)
            {
                continue;
            }
            
            Logger.begin().p(msg.getClassName()).end();
            
            String json = msg.toJson(15, 1);
            if (head)
            {
                head = false;
            }
            else
            {
                out.print(',');
                out.println();
            }
            
            out.print("    ");
            out.print(msg.getClassName()).print(" : ");
            out.print(json);
        }
        
        out.println();
        out.println('}');
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void dump(final Dumper dumper)
    {
        // Unlike the two file dumps, this dump includes every registered class, internal and
        // unknown ones too.
        dumper.enter(this);
        for (Class<? extends BaseMsg> clazz : classes_.values())
        {
            BaseMsg msg = Util.createInstance(clazz);
            dumper.write(msg.getClassName(), msg);
        }
        dumper.leave();
    }
    
    // =======================================================
    
    // 消息工厂的单实例指针。
    private static volatile MsgFactory instance_;
    
    // 消息类型列表。
    private SortedMap<Integer, Class<? extends BaseMsg>> classes_;
}
