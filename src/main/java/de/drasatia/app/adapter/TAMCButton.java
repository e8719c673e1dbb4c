/*
 * Custom view for one multiple-choice answer, made of a coloured background, a side indicator and
 * the answer text. Setters only record state. update then derives both colours from the selected,
 * correct-answer, display-answer and grey-out flags and applies them along with the text, so
 * callers set all flags first and call update last. onMeasure grows the view to fit its text while
 * keeping a minimum height.
 */
package de.drasatia.app.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import de.drasatia.app.R;
import de.drasatia.app.databinding.McButtonBinding;

public class TAMCButton extends RelativeLayout implements RowCell{

    private boolean selected;
    private boolean isCorrectAnswer;
    private String text;
    private boolean displayAnswer;

    /**
     * Colours are resolved once in bind; update only picks among them.
     */
    int colorWrong, colorCorrect, colorSelected, colorIndicatorNeutral, colorBackgroundNeutral;
    private boolean greyOut;

    int minHeight;
    View buttonBackgroundView;
    View indicatorView;
    TextView buttonTextView;

    McButtonBinding binding;

    /**
     * The two-argument constructor is the one used when the view is inflated from XML; both
     * constructors inflate the same layout into this view and then bind it.
     */
    public TAMCButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.mc_button, this);
        bind();
    }

    public TAMCButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(getLayout(), this, true);
        bind();
    }

    /**
     * Must run after the child layout is inflated, since it looks up the children.
     */
    public void bind() {
        buttonBackgroundView = findViewById(R.id.mc_buttonBackground);
        indicatorView = findViewById(R.id.mc_selectedIndicator);
        buttonTextView = findViewById(R.id.mc_buttonText);

        minHeight = (int) getResources().getDimension(R.dimen.mc_question_view_min_height);
        colorWrong = ContextCompat.getColor(getContext(), R.color.red);
        colorCorrect = ContextCompat.getColor(getContext(), R.color.green);
        colorIndicatorNeutral = ContextCompat.getColor(getContext(), R.color.darkGrey);
        colorBackgroundNeutral = ContextCompat.getColor(getContext(), R.color.lightGrey);
        colorSelected = ContextCompat.getColor(getContext(), R.color.colorButton);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Forces the given width to be exact, then measures the text with that width less its
        // horizontal margins and an unbounded height, so long answers can wrap freely.
        int newWidthMeasureSpec = View.MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY);
        LayoutParams textViewParams = (LayoutParams) buttonTextView.getLayoutParams();
        measureChild(buttonTextView, newWidthMeasureSpec - textViewParams.leftMargin - textViewParams.rightMargin, MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.UNSPECIFIED));
        // The height is the text height plus vertical margins or minHeight, whichever is larger:
        // text of 40 px with 8 px margins gives 56, which a 72 px minimum raises to 72.
        int newHeightMeasureSpec = View.MeasureSpec.makeMeasureSpec(Math.max(MeasureSpec.getSize(buttonTextView.getMeasuredHeight()) + textViewParams.topMargin + textViewParams.bottomMargin, minHeight), MeasureSpec.EXACTLY);
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }

    @Override
    public void update() {
        buttonBackgroundView.setBackgroundColor(getBackgroundColor());
        indicatorView.setBackgroundColor(getIndicatorColorForState());
        buttonTextView.setText(text);

        // Greyed-out answers are dimmed to half opacity; the else branch restores full opacity for
        // a reused view.
        if (greyOut) {
            buttonBackgroundView.setAlpha(0.5f);
            indicatorView.setAlpha(0.5f);
        } else {
            buttonBackgroundView.setAlpha(1.0f);
            indicatorView.setAlpha(1.0f);
        }
    }

    public int getBackgroundColor() {
        // The filled background appears only for the chosen answer once answers are revealed and
        // the button is not greyed out.
        return (!greyOut && displayAnswer && selected) ? colorSelected : colorBackgroundNeutral;
    }

    /**
     * Grey-out takes precedence over everything. Before the reveal, the indicator marks only the
     * selection. After the reveal, a correct answer is green whether chosen or not, a chosen wrong
     * answer is red and an unchosen wrong one stays neutral.
     */
    public int getIndicatorColorForState() {
        if (greyOut) return colorIndicatorNeutral;
        if (!displayAnswer) {
            return selected ? colorSelected : colorIndicatorNeutral;
        }
        if (selected) {
            return isCorrectAnswer ? colorCorrect : colorWrong;
        }
        return isCorrectAnswer ? colorCorrect : colorIndicatorNeutral;
    }

    /**
     * Overrides View.setSelected without calling super, so it only stores the flag read by update
     * and leaves the view's own selected state untouched.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setIsCorrectAnswer(boolean isCorrectAnswer) {
        this.isCorrectAnswer = isCorrectAnswer;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setDisplayAnswer(boolean displayAnswer) {
        this.displayAnswer = displayAnswer;
    }

    public void setGreyOut(boolean greyOut) {
        this.greyOut = greyOut;
    }

    public static @LayoutRes int getLayout() {
        return R.layout.mc_button;
    }
}
