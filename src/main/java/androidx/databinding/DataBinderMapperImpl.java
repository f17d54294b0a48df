package androidx.databinding;

/**
 * The mapper DataBindingUtil loads: it hands layouts on to the app's mapper (and, through that,
 * to the mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new se.tormerio.feeder.DataBinderMapperImpl());
    }
}
