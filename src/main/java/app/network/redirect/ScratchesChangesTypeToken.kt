/*
 * Captures ScratchesChangesResponse as the type Gson builds from JSON.
 */
package app.network.redirect

import com.google.gson.reflect.TypeToken
import com.zalrolin.android.data.network.models.ScratchesChangesResponse

class ScratchesChangesTypeToken: TypeToken<ScratchesChangesResponse>()
