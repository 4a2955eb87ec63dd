// Stands in for DoKit's data-binding mapper: its screens here bind no layouts, so, like the tools library's, it maps none.
package com.didichuxing.doraemonkit;

public class DataBinderMapperImpl extends com.jallenia.tools.DataBinderMapperImpl {
}
