package detection

import com.zenratro.vdlibraryimageprocessing.VDConstantDefinition

/** The detection modes that the detection package names, held by [VDConstantDefinition]. */
typealias DetectionMode = VDConstantDefinition.DetectionMode
