package androidx.databinding;

/**
 * The data binding build would generate this class: DataBindingUtil reaches the app's mapper, and
 * through it the libraries' mappers, here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.weltevex.mitan.DataBinderMapperImpl());
  }
}
