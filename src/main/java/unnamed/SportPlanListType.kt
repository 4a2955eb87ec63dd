/*
 * Gson type token for List<FlagEntity>, so lists deserialize with their element type.
 */
package unnamed

import com.google.gson.reflect.TypeToken

class SportPlanListType : TypeToken<List<FlagEntity>>() {
}
