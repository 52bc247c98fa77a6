package app.descriptor

/**
 * The mapping handed to [DescriptorLoader]; [create] makes a new one for each loader.
 */
class DescriptorMapping private constructor() {

    companion object {
        fun create(): DescriptorMapping = DescriptorMapping()
    }
}
