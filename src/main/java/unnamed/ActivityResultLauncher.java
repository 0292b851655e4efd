package unnamed;

/**
 * A registered result request: launch asks the system for the permission under the request code
 * its key was given.
 */
public final class ActivityResultLauncher {
    public final androidx.activity.result.ActivityResultRegistry registry;
    public final String key;
    public final int requestCode;
    public final FragmentBase owner;
    public final ActivityResultContract contract;

    public ActivityResultLauncher(androidx.activity.result.ActivityResultRegistry registry, String key, int requestCode, FragmentBase owner, ActivityResultContract contract) {
        this.registry = registry;
        this.key = key;
        this.requestCode = requestCode;
        this.owner = owner;
        this.contract = contract;
    }

    public void launch(String input) {
        registry.launchedKeys.add(key);
        owner.getActivity().requestPermissions(contract.createRequest(input), requestCode);
    }
}
