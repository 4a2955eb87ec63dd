// Stand-in names: the picker library (Android-PickerView) under the names that the app's files import from unnamed.
package unnamed

typealias TimePickerBuilder = com.bigkoo.pickerview.builder.TimePickerBuilder
typealias LunarTimePickerBuilder = com.bigkoo.pickerview.builder.TimePickerBuilder
typealias LunarTimePickerView = com.bigkoo.pickerview.view.TimePickerView
