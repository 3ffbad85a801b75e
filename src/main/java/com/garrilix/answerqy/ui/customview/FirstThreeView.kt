/*
 * Builds a ranking card in code: a circular avatar loaded with Glide, a rank badge, a name label
 * and a pass label. Each constructor reads its values from the FirstThreeView XML attributes and
 * then calls initViews. The child views are positioned with ConstraintLayout rules that point at
 * each other's ids, so the avatar must exist before the name label, and the name label before the
 * pass label. After construction, the public setters change only the matching child view.
 */
package com.garrilix.answerqy.ui.customview

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import com.garrilix.answerqy.R
import unnamed.dp
import unnamed.getCompatDrawable

class FirstThreeView : ConstraintLayout {

    private var headImg: String? = ""
    /**
     * Both string defaults are replaced in the constructor, because TypedArray.getString returns
     * null when the attribute is absent.
     */
    private var name: String? = "名字"
    private var passNum: String? = "第几关"
    private var headImgView: ShapeableImageView? = null
    private var nameView: TextView? = null
    private var passView: TextView? = null
    /**
     * This default also uses the view's context before the constructor body runs, and getDrawable
     * replaces it with null when the attribute is unset.
     */
    private var nameLeftImg: Drawable? = context.getCompatDrawable(R.mipmap.setup_close)
    private var rankImg: Drawable? = null
    private var strokeColor: ColorStateList? = null

    /**
     * getDimension returns pixels, so this is a pixel size; 44f is used as raw pixels when the
     * attribute is missing.
     */
    @Dimension
    private var size = 44f

    /**
     * setCompoundDrawables does not size a drawable, so the bounds are set here from its intrinsic
     * size; a null drawable is skipped.
     */
    private fun setIntrinsicBounds(drawable: Drawable?) = drawable?.setBounds(
        0,
        0,
        drawable.intrinsicWidth,
        drawable.intrinsicHeight
    )

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.FirstThreeView)
        name = array.getString(R.styleable.FirstThreeView_name)
        passNum = array.getString(R.styleable.FirstThreeView_passNum)
        headImg = array.getString(R.styleable.FirstThreeView_headImg)
        strokeColor = array.getColorStateList(R.styleable.FirstThreeView_strokeColor)
        rankImg = array.getDrawable(R.styleable.FirstThreeView_rankImg)
        nameLeftImg = array.getDrawable(R.styleable.FirstThreeView_nameLeftImg)
        size = array.getDimension(R.styleable.FirstThreeView_size, 44f)
        // The array is recycled only after every attribute has been read.
        array.recycle()
        // This runs last because the create methods read the fields filled in above.
        initViews()
    }

    private fun initViews() {
        // Children draw in the order they are added, so the rank badge is drawn over the avatar,
        // which shares its top and horizontal centre.
        addView(createHeadImgView())//头像
        addView(createTopLevelImgView())//排行号
        addView(createNameView())//名字
        addView(createPassView())//关数

    }

    private fun createHeadImgView(): ShapeableImageView {

        headImgView = ShapeableImageView(context).apply {
            // The Float size is truncated, so 44.7 pixels gives a 44-pixel square.
            val params = LayoutParams(
                size.toInt(),
                size.toInt(),
            )
            id = R.id.iv_head_img
            strokeColor = this@FirstThreeView.strokeColor
            setPadding(1.dp, 1.dp, 1.dp, 1.dp)
            strokeWidth = 2.dp.toFloat()
            params.apply {
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
            }
            // A corner radius of half the side turns the square into a circle; with size 44 the
            // radius is 22.
            shapeAppearanceModel = ShapeAppearanceModel.builder()
                .setAllCorners(CornerFamily.ROUNDED, size / 2)
                .build()
            layoutParams = params
            Glide.with(context).load(headImg).into(this)
        }
        return headImgView!!
    }

    private fun createTopLevelImgView(): ImageView {
        // The badge has no id, and no other view anchors to it.
        val topLevelImg = ImageView(context).apply {

            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.apply {
                leftToLeft = LayoutParams.PARENT_ID
                rightToRight = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
            }
            rankImg?.let {
                setImageDrawable(it)
            }
            layoutParams = params
        }
        return topLevelImg
    }

    /**
     * The 65dp width in the params below is under maxWidth, so the label stays 65dp wide and long
     * names end in an ellipsis.
     */
    private fun createNameView(): TextView {
        nameView = TextView(context).apply {
            maxWidth = 90.dp
            id = R.id.tv_rank_name
            text = name
            compoundDrawablePadding = 5.dp
            setPaddingRelative(0, 0, 0, 0)
            setTextDrawableStart(this, nameLeftImg)
            setBackgroundResource(R.drawable.bg_rank_item)
            gravity = Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
            setTextColor(this.context.getColor(R.color.white))
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
        }
        val params = LayoutParams(65.dp, 18.dp)
        params.apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            // The label's bottom lines up with the avatar's bottom, so it overlaps the avatar's
            // lower edge.
            bottomToBottom = R.id.iv_head_img
        }
        nameView?.layoutParams = params
        return nameView!!
    }

    private fun createPassView(): TextView {
        passView = TextView(context).apply {
            maxWidth = 80.dp
            // Here the text is shown as plain characters, while setPass parses it as HTML.
            text = passNum
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            setTextColor(this.context.getColor(R.color.color_896433))
            setSingleLine()
            ellipsize = TextUtils.TruncateAt.END
        }
        val params = LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        params.apply {
            leftToLeft = LayoutParams.PARENT_ID
            rightToRight = LayoutParams.PARENT_ID
            // This anchors the label below the name label, which needs the tv_rank_name id set in
            // createNameView.
            topToBottom = R.id.tv_rank_name
            topMargin = 3.dp
        }
        passView?.layoutParams = params
        return passView!!
    }

    private fun setTextDrawableLeft(textView: TextView, drawable: Drawable?) {
        setIntrinsicBounds(drawable)
        val drawables = textView.compoundDrawables
        // Only the left slot changes; the top, right and bottom drawables already on the view are
        // kept.
        textView.setCompoundDrawables(drawable, drawables[1], drawables[2], drawables[3])
    }

    private fun setTextDrawableStart(textView: TextView, drawable: Drawable?) {
        // Relative (start/end) compound drawables need API 17, so older devices fall back to the
        // left slot.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            setTextDrawableLeft(textView, drawable)
        } else {
            setIntrinsicBounds(drawable)
            val drawables = textView.compoundDrawablesRelative
            textView.setCompoundDrawablesRelative(
                drawable,
                drawables[1],
                drawables[2],
                drawables[3]
            )
        }
    }

    fun setHeadImg(url: String) {
        headImg = url
        // headImgView is set during construction, so the !! holds once the view exists.
        Glide.with(context).load(headImg).into(headImgView!!)
    }

    fun setName(mName: String) {
        name = mName
        nameView?.text = mName
    }

    fun setPass(mPass: String) {
        passNum = mPass
        // A null or empty value leaves the previous text on screen; other values are parsed as
        // HTML, so markup such as bold tags is rendered.
        if (!passNum.isNullOrEmpty()) {
            passView?.text = Html.fromHtml(passNum)
        }
    }

}
