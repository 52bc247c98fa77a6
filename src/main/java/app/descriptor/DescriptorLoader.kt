/*
 * Class constructed from a Context and a DescriptorMapping; AppModule builds its instance.
 */
package app.descriptor

import android.content.Context

class DescriptorLoader(context: Context, descriptorMapping: DescriptorMapping) {

    companion object {
        private const val EMPTY: String = ""
    }
}
