// Stands in for BRVAH's data-binding mapper (its AAR ships none): like the tools library's, it maps no layouts.
package com.chad.library;

public class DataBinderMapperImpl extends com.jallenia.tools.DataBinderMapperImpl {
}
