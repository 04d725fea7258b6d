package pictureparams

import app.params.ParamFilter

/**
 * The picture command's parameter filter: every decoded request passes, since the command itself
 * answers what it can't use (an unknown source, a scale mode without its value or a missing
 * result form is malformed).
 */
class PictureParamsAdapter : ParamFilter<PictureParams> {
    override fun accept(params: PictureParams) = true
}
