package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: it joins the app's DataBinderMapperImpl,
 * which brings in the base adapters' mapper as its dependency.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.caldabex.android.driver.DataBinderMapperImpl());
  }
}
