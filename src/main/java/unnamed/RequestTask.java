package unnamed;

/**
 * A registered result request (androidx's ActivityResultLauncher): request asks the system for the
 * permission under the request code its key was given.
 */
public final class RequestTask {
    public final androidx.activity.result.ActivityResultRegistry registry;
    public final String key;
    public final int requestCode;
    public final FragmentBase owner;
    public final RequestCallback contract;

    public RequestTask(androidx.activity.result.ActivityResultRegistry registry, String key, int requestCode, FragmentBase owner, RequestCallback contract) {
        this.registry = registry;
        this.key = key;
        this.requestCode = requestCode;
        this.owner = owner;
        this.contract = contract;
    }

    public void request(String input) {
        registry.launchedKeys.add(key);
        owner.getActivity().requestPermissions(contract.createRequest(input), requestCode);
    }
}
