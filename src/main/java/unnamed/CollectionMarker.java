package unnamed;

/** A collection whose text form names itself as "(this Collection)" (Kotlin AbstractCollection). */
public interface CollectionMarker {
}
