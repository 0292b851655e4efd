package unnamed;

/** Makes the rewinder of one data class (Glide's DataRewinder.Factory). */
public interface DataFetcherFactory {
    Class getDataClass();

    DataFetcher createFetcher(Object model);
}
