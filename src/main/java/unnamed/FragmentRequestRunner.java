/*
 * Registers an activity-result request for a fragment and hands the launcher back through a shared
 * AtomicReference. The constructor captures every input. submitRequest builds a key from the
 * fragment's who value and request counter, picks the activity's registry and stores the launcher
 * in result for the caller to read.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class FragmentRequestRunner {
    public final PermissionCheckFragment fragment;
    public final FragmentManagerHolder host;
    public final AtomicReference result;
    public final ActivityResultContract contract;
    public final ResultCallback resultCallback;

    public FragmentRequestRunner(PermissionCheckFragment fragment, FragmentManagerHolder host, AtomicReference result, ActivityResultContract contract, ResultCallback resultCallback) {
        this.fragment = fragment;
        this.host = host;
        this.result = result;
        this.contract = contract;
        this.resultCallback = resultCallback;
    }

    /**
     * Registers a result request under a per-fragment unique key and publishes the launcher through
     * result.
     */
    public final void submitRequest() {
        StringBuilder requestId = new StringBuilder("fragment_");
        requestId.append(fragment.who);
        requestId.append("_rq#");
        // getAndIncrement uses the current code and advances it, so who "abc" with counter 0 gives
        // "fragment_abc_rq#0" and the next call gives "fragment_abc_rq#1".
        requestId.append(fragment.nextRequestCode.getAndIncrement());
        String requestIdString = requestId.toString();
        FragmentBase fragmentBase = (PermissionCheckFragment) this.host.value;
        ActivityHostDelegate hostDelegate = fragmentBase.host;
        // The registry comes from the host delegate's activity when a delegate is present,
        // otherwise from the fragment's context cast to ActivityHost.
        ActivityResultLauncher launcher = (hostDelegate != null ? hostDelegate.activity : (ActivityHost) fragmentBase.requireContext()).registry.register(requestIdString, fragment, this.contract, this.resultCallback);
        this.result.set(launcher);
    }
}
