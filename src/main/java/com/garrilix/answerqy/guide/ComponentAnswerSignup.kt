/*
 * Guide-overlay component that shows a snapshot of targetView inside its layer. Once the target
 * has been laid out, it draws the target into a bitmap, shows that in the layer's image and hides
 * the original. Tapping the image shows the target again and runs callback. The anchor, fit
 * position and offsets are fixed values returned to the guide library.
 */
package com.garrilix.answerqy.guide

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.core.view.drawToBitmap
import com.binioter.guideview.Component
import com.garrilix.answerqy.R
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible

class ComponentAnswerSignup(private val targetView: View) : Component {

    var callback: (() -> Unit) = {}
    private var targetImage: ImageView? = null

    override fun getView(inflater: LayoutInflater): View {
        val view = inflater.inflate(R.layout.layer_answer_signup, null)
        targetImage = view.findViewById(R.id.iv_target_content)
        // post defers the snapshot until the target has been laid out, because drawToBitmap needs
        // a view with a size.
        targetView.post {
            // snapshot the target view into the guide layer, then hide the original
            targetImage?.run {
                targetView.visible()
                setImageBitmap(targetView.drawToBitmap())
                targetView.invisible()
            }
        }
        targetImage?.setOnClickListener {
            targetView.visible()
            callback.invoke()
        }
        return view
    }

    override fun getAnchor(): Int = 4

    override fun getXOffset(): Int = 0

    override fun getFitPosition(): Int = 32

    override fun getYOffset(): Int = -90
}
