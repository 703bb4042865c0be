/*
 * Records the outcome of one question as strings and flags, and parcels itself so that a list of
 * results can travel in ScoreFragment's arguments. No field changes after construction.
 */
package f.a.b.c;

import android.os.Parcel;
import android.os.Parcelable;

/** The result of one answered question. */
public class ScoreItem implements Parcelable {
    private final String questionText, questionImg, givenAnswer, correctAnswer;
    private final boolean correct, skipped;

    public ScoreItem(String questionText, String questionImg, String givenAnswer, String correctAnswer,
                     boolean isCorrect, boolean isSkipped) {
        this.questionText = questionText;
        this.questionImg = questionImg;
        this.givenAnswer = givenAnswer;
        this.correctAnswer = correctAnswer;
        this.correct = isCorrect;
        this.skipped = isSkipped;
    }

    public String getQuestionText() { return questionText; }
    public String getQuestionImg() { return questionImg; }
    public String getGivenAnswer() { return givenAnswer; }
    public String getCorrectAnswer() { return correctAnswer; }
    public boolean isCorrect() { return correct; }

    @Override
    public int describeContents() { return 0; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in the constructor's parameter order, so createFromParcel can pass
        // its reads straight into the constructor; reordering either side swaps fields without any
        // error.
        dest.writeString(questionText);
        dest.writeString(questionImg);
        dest.writeString(givenAnswer);
        dest.writeString(correctAnswer);
        // Booleans go as ints, 1 for true; any other value reads back as false.
        dest.writeInt(correct ? 1 : 0);
        dest.writeInt(skipped ? 1 : 0);
    }

    public static final Creator<ScoreItem> CREATOR = new Creator<ScoreItem>() {
        @Override
        public ScoreItem createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads happen in the order the
            // fields were written.
            return new ScoreItem(in.readString(), in.readString(), in.readString(), in.readString(),
                    in.readInt() == 1, in.readInt() == 1);
        }

        @Override
        public ScoreItem[] newArray(int size) { return new ScoreItem[size]; }
    };
}
