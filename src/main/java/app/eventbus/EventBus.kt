package app.eventbus

import android.os.Handler
import android.os.Looper
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/**
 * Publish subscribe
 */
class EventBus {

    /**
     * Insertion-ordered map from action to its receivers. Every read and write happens while
     * holding lock.
     */
    private val receivers = LinkedHashMap<TimerAction, MutableList<EventReceiver>>()
    private val handler= Handler(Looper.getMainLooper())
    private val lock = ReentrantLock()

    interface EventReceiver {
        fun onReceive()
    }

    private class ReceiverNotifier(private val receiver: EventReceiver) : Runnable {
        override fun run() {
            receiver.onReceive()
        }
    }
    /**
     * Registers [receiver] for the specified [action].
     *
     * Registering the same receiver for the same action more than once has no effect.
     */
    fun register(receiver: EventReceiver,action: TimerAction) {
        lock.withLock {
            receivers.putIfAbsent(action,ArrayList())
            // Keeps at most one entry per receiver per action. The same receiver may still be
            // listed under several actions.
            if (!receivers[action].orEmpty().contains(receiver)) {
                receivers[action]?.add(receiver)
            }
        }
    }

    fun post(action: TimerAction) {
        lock.withLock {
            // Each receiver is queued on the main looper in registration order. onReceive
            // therefore runs on the main thread, after this lock has been released.
            receivers[action]?.forEach{receiver ->
                handler.post(ReceiverNotifier(receiver))
            }
        }
    }

    fun unregister(receiver: EventReceiver) {
        lock.withLock {
            // Takes the receiver out of the list of every action it was registered for.
            receivers.values.forEach { actionList-> actionList.remove(receiver) }
        }
    }

}
