package com.huawei.common;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import java.util.LinkedList;

/**
 * The system main UI thread processes the time-consuming Runnable element tasks required for message progress bars, MessageBox, Toast and other interfaces
 */
public class EventHandler extends Handler {

    /**
     * The single instance of this class
     */
    private static EventHandler ins;

    /**
     * Process a Runnable element of the task
     */
    private final LinkedList<Message> eventQueue = new LinkedList<Message>();

    /**
     * This is the message currently dispatched. It stays at the queue head until doNextEvent()
     * removes it, so the queue is never empty while an event is in flight.
     */
    private Message currentHandlerMessage = null;

    /**
     * Attach this listener to a dialog so that dismissing it releases the next queued event.
     * Without it, later events wait forever.
     */
    private final DialogInterface.OnDismissListener dialogDismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface dialog) {
            doNextEvent();
        }
    };

    @Override
    public void handleMessage(Message msg) {

        super.handleMessage(msg);
    }

    public void sendMessage(int what, Object obj) {
        sendMessage(obtainMessage(what, obj));
    }

    /**
     * @return is Instance
     */
    public static EventHandler getApplicationHandler() {
        return initHandler();
    }

    /**
     * Create a UI thread processing model
     */
    public static void createApplicationHandler() {
        initHandler();
    }

    private static synchronized EventHandler initHandler() {
        if (ins == null) {
            ins = new EventHandler();
        }

        return ins;
    }

    /**
     * Deal with Dialog,ToastMessage Please note that, don't write such can lead to memory OOM code: Sometimes through a Dialog UI events is, it's displayed and hidden at this time will be added to the Dialog events to subsequent"handler" queue waiting calls Dismiss () method and the Dialog for logical business processing, if such processing requires a lot of memory and time, this will cause the screen faded memory consumption, so it is strongly recommended that the following method to deal with
     *
     * @param runnable runnable object
     * @return message
     */
    public Message handlerDialogEvent(Runnable runnable) {
        Message msg = Message.obtain(this, runnable);
        synchronized (eventQueue) {
            // An empty queue means nothing is running, so the event is sent at once. Otherwise it
            // waits behind the current event until a dismiss triggers doNextEvent().
            if (eventQueue.isEmpty()) {
                eventQueue.add(msg);
                currentHandlerMessage = msg;
                currentHandlerMessage.sendToTarget();
            } else {
                eventQueue.add(msg);
            }
        }
        return msg;
    }

    /**
     * Logical processing after a delay of Dialog hide
     *
     * @param runnable runnable object
     * @param delayMillis  delay time
     */
    public void delayHandlerEvent(final Runnable runnable, int delayMillis) {
        // Queuing happens only after the delay, so the event's place in the serial queue is
        // decided then, not at call time.
        postDelayed(new Runnable() {

            @Override
            public void run() {
                handlerDialogEvent(runnable);

            }
        }, delayMillis);
    }

    /**
     * Delete the handler events in the queue during the wait
     *
     * @param msg message
     */
    public void removeEvent(Message msg) {
        synchronized (eventQueue) {
            // Removing the event that is currently running leaves currentHandlerMessage pointing
            // at it. The next doNextEvent() then dispatches the following head as a new event.
            eventQueue.removeFirstOccurrence(msg);
        }
    }

    public void doNextEvent() {
        synchronized (eventQueue) {
            if (!eventQueue.isEmpty()) {
                // The head is normally the event that just finished.
                Message msg = eventQueue.removeFirst();
                // 说明只有当前一个event的msg，执行完后，将队列清空。此处时为了防止doNextEvent()连续调用
                // 时，执行两次相同的Message
                if (currentHandlerMessage.equals(msg)) {
                    if (!eventQueue.isEmpty()) {
                        currentHandlerMessage = eventQueue.getFirst();
                        currentHandlerMessage.sendToTarget();
                    }
                    return;
                }
                // Reached only when the head was not the current event, for example after
                // removeEvent() dropped it. That head is dispatched instead.
                currentHandlerMessage = msg;
                currentHandlerMessage.sendToTarget();
            }
        }
    }

    public void clear()
    {
        synchronized (eventQueue)
        {
            eventQueue.clear();
        }
    }

    public DialogInterface.OnDismissListener getDimissListener() {
        return dialogDismissListener;
    }
}
