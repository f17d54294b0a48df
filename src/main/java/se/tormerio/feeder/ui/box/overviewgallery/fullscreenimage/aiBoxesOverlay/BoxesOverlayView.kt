/*
 * Draws labelled red rectangles over an image from a list of BoundingBox values. Each box's
 * coordinates are fractions of the image size. They become pixels using the width and height from
 * setImageDimensions, and the whole drawing is then mapped through the matrix from setMatrix.
 * setImageDimensions does not trigger a redraw, so call it before setBoxesList or setMatrix, which
 * do.
 */
package se.tormerio.feeder.ui.box.overviewgallery.fullscreenimage.aiBoxesOverlay

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class BoxesOverlayView : View {

    private lateinit var boxPaint: Paint
    private lateinit var textPaint: Paint
    private lateinit var textBoxPaint: Paint
    private var boxesList: List<BoundingBox>? = null
    private var imageWidth = 0
    private var imageHeight = 0
    /**
     * Reused on every draw so that onDraw allocates no Rect.
     */
    private val textBounds = Rect()
    private val matrix = Matrix()

    /**
     * Every constructor calls init because the paints are lateinit and onDraw needs them.
     */
    constructor(context: Context?) : super(context) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    private fun init() {
        boxPaint = Paint().apply {
            color = Color.RED
            style = Paint.Style.STROKE
            strokeWidth = 2.0F
        }
        textBoxPaint = Paint().apply {
            color = Color.RED
            style = Paint.Style.FILL
        }
        textPaint = Paint().apply {
            color = Color.WHITE
            textAlign = Paint.Align.CENTER
            textSize = 18.0F
        }
        boxesList = listOf()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The matrix is applied first, so boxes drawn in image pixel coordinates land where the
        // transformed image is shown.
        canvas.concat(matrix)
        for (box in boxesList.orEmpty()) {
            // Coordinates are read as left, top, right and bottom. Boxes without exactly four
            // values are skipped.
            if (box.coordinates.size == 4) {
                canvas.drawRect(
                    box.coordinates[0] * imageWidth,
                    box.coordinates[1] * imageHeight,
                    box.coordinates[2] * imageWidth,
                    box.coordinates[3] * imageHeight,
                    boxPaint
                )

                val text = box.getText()
                textPaint.getTextBounds(text, 0, text.length, textBounds)

                // Label background sits just above the top edge of the box
                val textBoxLeft = box.coordinates[0] * imageWidth
                // With image height 1000 and box top 0.2, the label band runs from 164 to 200, a
                // 36-pixel strip just above the box.
                val textBoxTop = (box.coordinates[1] - 0.035F) * imageHeight - 1
                // The label width is textBounds.right, measured from the text origin.
                val textBoxRight = textBoxLeft + textBounds.right
                val textBoxBottom = box.coordinates[1] * imageHeight

                canvas.drawRect(
                    textBoxLeft,
                    textBoxTop,
                    textBoxRight,
                    textBoxBottom,
                    textBoxPaint
                )

                canvas.drawText(
                    text,
                    (textBoxLeft + textBoxRight) / 2.0F,
                    (textBoxTop + textBoxBottom) / 2.0F - (textPaint.descent() + textPaint.ascent()) / 2.0F,
                    textPaint
                )
            }
        }
    }

    /**
     * Null is allowed and draws nothing, because onDraw uses orEmpty.
     */
    fun setBoxesList(boxesList: List<BoundingBox>?) {
        this.boxesList = boxesList
        invalidate()
    }

    fun setImageDimensions(imageWidth: Int, imageHeight: Int) {
        this.imageWidth = imageWidth
        this.imageHeight = imageHeight
    }

    fun setMatrix(matrix: Matrix) {
        // The values are copied into this view's own matrix, so later changes to the argument have
        // no effect until setMatrix is called again.
        this.matrix.set(matrix)
        invalidate()
    }

}
