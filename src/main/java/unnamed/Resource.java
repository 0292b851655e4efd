package unnamed;

/** A loaded resource (Glide's Resource) as an active reference keeps it. */
public interface Resource {
}
