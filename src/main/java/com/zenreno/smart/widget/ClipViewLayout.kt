/*
 * Lets the user drag and pinch a photo under a fixed circular clip view, then springs it back so
 * the photo covers the clip area. setImageSrc waits for layout; ViewLayoutListener then centres
 * and scales the bitmap Glide loads in initPhoto, and sizes the clip square in initClipView.
 * onTouchEvent edits imageMatrix against savedMatrix snapshots using startPoint, midPoint and
 * oldDistance. On release it animates the scale up to minScale, or else animates a translation
 * that closes gaps between the photo's edges and the padding. isAnimating blocks touches until
 * either animation ends.
 */
package com.zenreno.smart.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.util.AttributeSet
import android.util.Log
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewTreeObserver.OnGlobalLayoutListener
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.RequiresApi
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.zenreno.smart.R
import com.zenreno.smart.utils.AppUiUtils
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt

class ClipViewLayout @JvmOverloads
  constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
  ) : RelativeLayout(context, attrs, defStyleAttr) {

  val logTag = "ClipViewLayout"

  // Left and right inset of the clip square in pixels, taken from the imageLayoutHorizontalPadding
  // attribute or 50dp. createRestoreAnimator keeps the photo's edges at or beyond it.
  val horizontalPadding: Float
  // Top and bottom inset of the clip square. It is 0 until initClipView computes it from the
  // view's measured size.
  var verticalPadding = 0f

  val imageMatrix = Matrix()
  // Copy of imageMatrix taken when a gesture phase begins. Each move resets imageMatrix to it and
  // applies the whole offset or scale since that moment, so per-event rounding never accumulates.
  private val savedMatrix = Matrix()

  /**
   * 开始点
   */
  private val startPoint = PointF()

  /**
   * 两边的中间点
   */
  val midPoint = PointF()

  /**
   * 初始距离
   */
  private var oldDistance = 1f


  // One of initialState, DragState or ZoomState. ACTION_MOVE changes nothing while it is
  // initialState.
  private var touchMode = initialState
  // True while a spring-back animation runs. onTouchEvent rejects events until the animator's
  // onAnimationEnd clears it.
  private var isAnimating = false

  /**
   * 判断最小图片尺寸
   */
  var minScale = 0f

  private val matrixValues = FloatArray(9)

  // Upper bound checked before zooming in. The check uses the scale before the new factor is
  // applied, so one move can carry the photo past it.
  private val maxScale = 4.0f

  val clipView: ClipView
  val imageView: ImageView


  init {
    val typedArray = context.obtainStyledAttributes(attrs, R.styleable.attributeIds2)
    val defaultHorizontalPadding =
      TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, 50f,
        resources.displayMetrics
      )
    horizontalPadding = typedArray.getDimensionPixelSize(
      R.styleable.attributeIds2_imageLayoutHorizontalPadding,
      defaultHorizontalPadding.toInt()
    ).toFloat()

    val borderWidth = typedArray.getDimensionPixelSize(
      R.styleable.attributeIds2_clipBorderWidth2,
      TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        1f,
        resources.displayMetrics
      ).toInt()
    )
    typedArray.recycle()

    // 初始化组件
    clipView = ClipView(context, null)
    // The clip view is set up in code with a circle, plus the border width and padding read from
    // the attributes above.
    clipView.clipType = ClipView.ClipType.CIRCLE
    clipView.setClipBorderWidth(borderWidth)
    clipView.setmHorizontalPadding(horizontalPadding)

    imageView = ImageView(context)
    imageView.scaleType = ImageView.ScaleType.MATRIX
    val layoutParams = LayoutParams(
      LayoutParams.MATCH_PARENT,
      LayoutParams.MATCH_PARENT
    )
    // imageView is added before clipView, so the clip overlay draws on top of the photo, and both
    // fill this layout.
    addView(imageView, layoutParams)
    addView(clipView, layoutParams)
  }

  // Reads only the X scale entry. Every scale here is uniform and nothing rotates, so this entry
  // is the photo's overall zoom.
  private fun getCurScale(): Float {
    imageMatrix.getValues(matrixValues)
    return matrixValues[Matrix.MSCALE_X]
  }


  // One-shot layout callback that holds the Uri given to setImageSrc until the image view has a
  // real width and height.
  internal inner class ViewLayoutListener : OnGlobalLayoutListener {
    private val imageUri: Uri?

    constructor(imageUri: Uri?) {
      this.imageUri = imageUri
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    override fun onGlobalLayout() {
      // Removed first so that later layout passes do not reload the photo or reset the clip view.
      imageView.viewTreeObserver.removeOnGlobalLayoutListener(this)
      // 初始化图片位置
      initPhoto(this.imageUri)

      // 初始化截图位置和大小
      initClipView()
    }
  }

  /**
   * 缩放回弹时按当前动画值重算图片矩阵
   */
  internal inner class ClipViewMatrixAnimator(
    private val startMatrix: Matrix,
    private val startScale: Float
  ) : ValueAnimator.AnimatorUpdateListener {
    /**
     * The animated value is the absolute scale, and dividing it by startScale gives the factor for
     * startMatrix. For example, going from 0.5 toward minScale 1.0, a value of 0.75 gives factor
     * 1.5 and a result of 0.75. The scaling is about midPoint, which stays (0, 0) if no pinch has
     * happened.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
      val scale = (animation.animatedValue as Float) / startScale
      imageMatrix.set(startMatrix)
      imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y)
      imageView.imageMatrix = imageMatrix
    }
  }

  /**
   * 初始化剪切框的大小和位置
   */
  private fun initClipView() {
    clipView.reset()
    clipView.setHorizontalPadding(horizontalPadding.toInt())
    // The clip area is a square of side width - 2 * horizontalPadding, centred vertically. For a
    // 1080 x 1920 view with padding 150, the side is 780 and verticalPadding is (1920 - 1080 +
    // 300) / 2 = 570.
    val imageHeight = imageView.height.toFloat()
    val imageWidth = imageView.width.toFloat()
    verticalPadding =
      (imageHeight - imageWidth + 2 * horizontalPadding) / 2
    clipView.setVerticalPadding(verticalPadding.toInt())
  }

  /**
   * 初始化布局的大小和移动的位置
   */
  private fun initPhoto(uri: Uri?) {
    // Requires the view's context to be an Activity; any other context makes this cast throw
    // ClassCastException.
    val imageWidth = AppUiUtils.dp2Px(context as Activity, 250).toInt()
    val imageHeight = AppUiUtils.dp2Px(context as Activity, 250).toInt()
    // Loading is asynchronous, so imageMatrix, the bitmap and minScale are set only when
    // onResourceReady runs.
    Glide.with(this)
      .asBitmap() // 注意<Bitmap>
      .load(uri)
      .into(object : SimpleTarget<Bitmap?>(imageWidth, imageHeight) {
        override fun onResourceReady(
          resource: Bitmap,
          transition: Transition<in Bitmap?>?
        ) {
          val bitmapWidth = resource.width.toFloat()
          val bitmapHeight = resource.height.toFloat()

          // 起始位置居中
          imageMatrix.postTranslate((imageView.width - bitmapWidth) / 2, (imageView.height - bitmapHeight) / 2)

          // The photo's shorter side fills the circle, which is as tall as it is wide;
          // verticalPadding may not be set yet.
          val filledScale =
            max(
              ((imageView.width - horizontalPadding * 2) / min(bitmapWidth, bitmapHeight)).toDouble(),
              1.0
            ).toFloat()

          // With a 1080-wide view and padding 150, the target is 780, so a 500 x 400 bitmap gives
          // 780 / 400 = 1.95. A larger bitmap gives a ratio below 1, which max clamps to 1, so it
          // is never shrunk here.
          if (filledScale > 1) {
            // Scaled about the view's centre, so the photo stays centred under the clip circle.
            imageMatrix.postScale(filledScale, filledScale, imageView.width / 2f, imageView.height / 2f)
          }

          imageView.setImageBitmap(resource)
          imageView.imageMatrix = imageMatrix
          // log
          val values = FloatArray(9)
          imageMatrix.getValues(values)
          Log.d(logTag, "原比例 = " + (bitmapWidth / bitmapHeight) + "\n图片编辑: " + values.contentToString())

          // 计算图片最小的缩放比例
          minScale = max(
            (2 * horizontalPadding / bitmapWidth).toDouble(), (2
                * verticalPadding / bitmapHeight).toDouble()
          ).toFloat()
        }
      })
  }

  override fun onTouchEvent(event: MotionEvent): Boolean {
    // 注意进图状态的判断要放在判断开头

    if (isAnimating) {
      // Returning false while animating leaves a new gesture's DOWN unconsumed, so the rest of
      // that gesture is not delivered here.
      return false
    }
    var resetAnimator: ValueAnimator? = null
    when (event.action and MotionEvent.ACTION_MASK) {
      // One finger: snapshot the matrix and remember where the drag began.
      MotionEvent.ACTION_DOWN -> {
        savedMatrix.set(imageMatrix)
        startPoint[event.x] = event.y
        touchMode = DragState
      }

      MotionEvent.ACTION_POINTER_DOWN -> {
        oldDistance = spacing(event)
        // Zooming starts only when the fingers are more than 10px apart, which keeps later
        // divisions by oldDistance away from tiny values.
        if (oldDistance > 10f) {
          savedMatrix.set(imageMatrix)

          // 获取两个手指触点的中间值----中间位置
          val x0 = event.getX(0)
          val x1 = event.getX(1)
          val y0 = event.getY(0)
          val y1 = event.getY(1)
          midPoint[(x0 + x1) / 2] = (y0 + y1) / 2
          touchMode = ZoomState
        }
      }

      MotionEvent.ACTION_POINTER_UP -> {
        // pointerCount still includes the lifting finger, so 2 means one finger remains.
        if (event.pointerCount == 2) {
          // 从双指移动转为单指移动时要重设单指开始位置
          savedMatrix.set(imageMatrix)
          // Takes the remaining finger, the index that isn't actionIndex, as the new drag origin.
          // Together with the fresh snapshot, this keeps the photo from jumping.
          for (i in 0..1) {
            if (event.actionIndex != i) {
              startPoint[event.getX(i)] = event.getY(i)
            }
          }
          touchMode = DragState
        } else if (event.pointerCount > 2) {
          // With three or more fingers, only lifting pointer 0 or 1 changes the pair that spacing
          // measures, so the zoom baseline and midpoint are read again.
          if (event.actionIndex < 2) {
            oldDistance = spacing(event)
            if (oldDistance > 10f) {
              savedMatrix.set(imageMatrix)

              // 获取两个手指触点的中间值----中间位置
              val x0 = event.getX(0)
              val x1 = event.getX(1)
              val y0 = event.getY(0)
              val y1 = event.getY(1)
              midPoint[(x0 + x1) / 2] = (y0 + y1) / 2
            }
            touchMode = ZoomState
          }
        }
      }

      MotionEvent.ACTION_MOVE -> {
        if (touchMode == DragState) { // 拖动
          // The translation is the total finger travel since startPoint, applied to the snapshot.
          imageMatrix.set(savedMatrix)

          // 移动
          imageMatrix.postTranslate(event.x - startPoint.x, event.y - startPoint.y)
        } else if (touchMode == ZoomState) { // 缩放
          val newDistance = spacing(event)
          if (newDistance > 10f) {
            // Ratio of the current spacing to the starting spacing. For example, fingers 200px
            // apart at the start and 300px now give 1.5, applied about the pinch midpoint.
            val scale = newDistance / oldDistance

            Log.d(logTag, "onTouchEvent: newDist = $newDistance oldDist = $oldDistance scale = $scale minScale = $minScale mid = $midPoint")

            // Zooming out is applied unconditionally; zooming in is applied only while the current
            // scale is at most maxScale, and otherwise the matrix keeps its last value.
            if (scale < 1) {
              imageMatrix.set(savedMatrix)
              imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y)
            } else {
              if (getCurScale() <= maxScale) {
                imageMatrix.set(savedMatrix)
                imageMatrix.postScale(scale, scale, midPoint.x, midPoint.y)
              }
            }
          }
        }
        imageView.imageMatrix = imageMatrix
      }

      // On release, the scale spring-back takes precedence. The translation restore runs only when
      // no scale animator was created, so a single release starts at most one animation.
      MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
        val scale = getCurScale()

        if (scale < minScale) { // 图片缩小，需要回弹
          // 生成动画
          val startMatrix = Matrix(imageMatrix)
          // Animates the absolute scale from the current value to minScale; ClipViewMatrixAnimator
          // turns each value into a relative factor.
          resetAnimator = ValueAnimator.ofFloat(
            scale,
            minScale
          )
          resetAnimator.interpolator =
            AccelerateDecelerateInterpolator()
          resetAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
              isAnimating = false
            }
          })
          val animatorUpdateListener =
            ClipViewMatrixAnimator(startMatrix, scale)
          resetAnimator.addUpdateListener(animatorUpdateListener)
        }

        if (resetAnimator != null) { // 需要回弹
          // 开始动画
          isAnimating = true
          resetAnimator.start()
        } else { // 不需要回弹，看看是否需要复位
          // Null when no edge lies inside the padding, in which case nothing animates.
          resetAnimator = createRestoreAnimator()
          if (resetAnimator != null) {
            isAnimating = true
            resetAnimator.start()
          }
        }
      }
    }
    // Consumes each event that reaches this point, so the rest of the gesture keeps arriving here.
    return true
  }

  // Only registers a layout listener; the photo loads on the next global layout of imageView. Each
  // call adds another listener.
  fun setImageSrc(imageUri: Uri?) {
    imageView.viewTreeObserver.addOnGlobalLayoutListener(ViewLayoutListener(imageUri))
  }

  // Maps the drawable's bounds through imageMatrix to get the photo's on-screen rectangle. It
  // returns an animator that moves the photo so no edge sits inside the padding, or null when no
  // move is needed.
  private fun createRestoreAnimator(): ValueAnimator? {
    var resetAnimator: ValueAnimator? = null
    var bitmapRect = RectF()
    val d: Drawable? = imageView.drawable
    if (d != null) {
      bitmapRect[0F, 0F, d.intrinsicWidth
          .toFloat()] = d.intrinsicHeight.toFloat()
      imageMatrix.mapRect(bitmapRect)
    }
    val rightWidth = imageView.width
    val rightHeight = imageView.height
    var deltaX = 0f
    var deltaY = 0f
    // For example, padding 150 and a left edge at 200 give deltaX = -50, which moves the edge back
    // to 150.
    if (bitmapRect.left > horizontalPadding) {
      deltaX = -bitmapRect.left + horizontalPadding
    }
    // This check runs after the left check, so when the photo is narrower than the clip area and
    // both match, aligning the right edge wins. Bottom wins over top in the same way.
    if (bitmapRect.right < rightWidth - horizontalPadding) {
      deltaX = rightWidth - horizontalPadding - bitmapRect.right
    }
    if (bitmapRect.top > verticalPadding) {
      deltaY = -bitmapRect.top + verticalPadding
    }
    if (bitmapRect.bottom < rightHeight - verticalPadding) {
      deltaY = rightHeight - verticalPadding - bitmapRect.bottom
    }
    val startPoint = PointF(deltaX, deltaY)
    if (startPoint.x != 0f || startPoint.y != 0f) {
      val resultPoint = PointF()
      val startMatrix = Matrix(imageMatrix)
      // PointFEvaluator writes each interpolated point into resultPoint, reusing one PointF; the
      // values run from (0, 0) to the full delta.
      resetAnimator = ValueAnimator.ofObject(
        PointFEvaluator(resultPoint),
        PointF(0f, 0f), startPoint
      )
      resetAnimator.interpolator = AccelerateDecelerateInterpolator()
      resetAnimator.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
          isAnimating = false
        }
      })
      // Each frame restarts from the matrix at release time and adds the interpolated offset, so
      // the translation never accumulates.
      resetAnimator.addUpdateListener { animation: ValueAnimator ->
        val mpt = animation.animatedValue as PointF
        imageMatrix.set(startMatrix)
        imageMatrix.postTranslate(mpt.x, mpt.y)
        imageView.imageMatrix = imageMatrix
      }
    }
    return resetAnimator
  }

  companion object {
    const val initialState = 0
    private const val DragState = 1
    private const val ZoomState = 2

    /**
     * 用于判断两个点坐标的差
     */
    private fun spacing(event: MotionEvent): Float {
      // Straight-line distance between pointers 0 and 1; offsets of 3 and 4 pixels on the two axes
      // give 5.
      val x = event.getX(0) - event.getX(1)
      val y = event.getY(0) - event.getY(1)
      return sqrt((x * x + y * y).toDouble()).toFloat()
    }
  }
}
