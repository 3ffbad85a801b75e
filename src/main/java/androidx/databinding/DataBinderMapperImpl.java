package androidx.databinding;

/**
 * The app's mapper, which DataBindingUtil loads: the modules' mappers merged (each brings the
 * mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  public DataBinderMapperImpl() {
    addMapper(new com.garrilix.answerqy.DataBinderMapperImpl());
    addMapper(new com.garrilix.tool_zsccy.DataBinderMapperImpl());
    addMapper(new com.garrilix.common.DataBinderMapperImpl());
    addMapper(new com.example.library_mvvm.DataBinderMapperImpl());
    addMapper(new com.quateto.shenguanji.DataBinderMapperImpl());
  }
}
