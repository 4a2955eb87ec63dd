// Stand-in names: the picker library (Android-PickerView) under the names that the app's files import from unnamed.
package unnamed

typealias TimePickerBuilder = com.bigkoo.pickerview.builder.TimePickerBuilder
typealias PickerBuilder = com.bigkoo.pickerview.builder.TimePickerBuilder
typealias LunarTimePickerBuilder = com.bigkoo.pickerview.builder.TimePickerBuilder
typealias TimePickerView = com.bigkoo.pickerview.view.TimePickerView
typealias LunarTimePickerView = com.bigkoo.pickerview.view.TimePickerView
typealias se = com.bigkoo.pickerview.builder.OptionsPickerBuilder
typealias ArrayWheelAdapter<T> = com.bigkoo.pickerview.adapter.ArrayWheelAdapter<T>
