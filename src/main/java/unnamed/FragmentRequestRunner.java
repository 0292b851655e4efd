package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class FragmentRequestRunner {
    public final PermissionCheckFragment fragment;
    public final FragmentManagerHolder host;
    public final AtomicReference result;
    public final ActivityResultContract callback;
    public final RequestOptions2 options;

    public FragmentRequestRunner(PermissionCheckFragment fragment, FragmentManagerHolder host, AtomicReference result, ActivityResultContract callback, RequestOptions2 options) {
        this.fragment = fragment;
        this.host = host;
        this.result = result;
        this.callback = callback;
        this.options = options;
    }

    /**
     * Registers a result request under a per-fragment unique key and publishes the task through
     * result.
     */
    public final void submitRequest() {
        StringBuilder requestId = new StringBuilder("fragment_");
        requestId.append(fragment.who);
        requestId.append("_rq#");
        // getAndIncrement makes each call's key distinct: who "f1" with counter 3 gives
        // "fragment_f1_rq#3".
        requestId.append(fragment.nextRequestCode.getAndIncrement());
        String requestIdString = requestId.toString();
        FragmentBase fragmentBase = (PermissionCheckFragment) this.host.value;
        ActivityHostDelegate hostDelegate = fragmentBase.host;
        // Uses the host delegate's registry owner when one is attached; otherwise the fragment's
        // required owner.
        ActivityResultLauncher task = (hostDelegate != null ? hostDelegate.activity : (ActivityHost) fragmentBase.requireContext()).registry.register(requestIdString, fragment, this.callback, this.options);
        this.result.set(task);
    }
}
