package com.huawei.global.async;

import com.huawei.common.LogUI;

/**
 * 
 * 数据处理线程 
 *
 */
public class AsynThread extends Thread {
    
    private final SimpleLoop iLoop;

    public AsynThread(SimpleLoop p_iLoop) {
        setName("eSpace Data Thread");
        LogUI.d(getName() + "  pid = " + getId());
        this.iLoop = p_iLoop;
    }

    /**
     * Repeats while the loop is alive; when loop reports no work it waits on the loop object, and
     * rechecking isDead and then loop under the lock stops a wait from starting after endLoop or a
     * new task has already notified.
     */
    @Override
    public void run() {
        try {
            for (boolean dead = this.iLoop.isDead(); !dead; dead = this.iLoop
                    .isDead()) {
                if (!this.iLoop.loop()) {
                    synchronized (this.iLoop) {
                        if (!this.iLoop.isDead() && !this.iLoop.loop()) {
                            this.iLoop.wait();
                        }
                    }
                }
            }
        } catch (InterruptedException e1) {
            LogUI.e("error.");
        }
        LogUI.d("( pid = " + getId() + ") " + getName() + "  end");
    }

}
