package unnamed;

import android.os.Bundle;

/**
 * Loads a message screen's list (MessageFragment.loadMessages). Kind 2 is the first load, on the
 * main thread: when the screen was opened by the important notification, its arguments (title,
 * name, id) open that conversation. Kinds 3 (reload) and 4 (search) run on an executor.
 */
public final class MessageLoadRunnable implements Runnable {
    public final MessageFragment fragment;
    public final int kind;

    public MessageLoadRunnable(MessageFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        Bundle args = fragment.arguments;
        if (kind == 2 && args != null && args.getString("title") != null) {
            fragment.loadMessages(new FragmentArgs(fragment, args));
            return;
        }
        fragment.loadMessages();
    }
}
