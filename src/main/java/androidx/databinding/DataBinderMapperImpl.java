package androidx.databinding;

/**
 * The merged mapper that the data-binding compiler generates for the app module: DataBindingUtil
 * (and BRVAH's BaseDataBindingHolder through it) creates it by this name and asks it for every
 * binding. It merges the app's own mapper, which adds the mappers it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.jallenia.calendar.DataBinderMapperImpl());
  }
}
