/*
 * An immutable carrier for one question, Serializable so that it can go whole into a bundle or
 * intent. The answers list and the backgroundColors list are paired by index, the way
 * AnswerAdapter reads them.
 */
package f.a.b.c;

import java.io.Serializable;
import java.util.ArrayList;

/** A quiz question as read from the question set: text, image name, options and the correct one. */
public class QuestionItem implements Serializable {
    private final String question, img, correctAnswerText, questionCategory;
    private final ArrayList<String> answers, backgroundColors;
    private final int correctAnswer;

    public QuestionItem(String question, String img, ArrayList<String> answers, int correctAnswer, String correctAnswerText,
               String questionCategory, ArrayList<String> backgroundColors) {
        this.question = question;
        this.img = img;
        // The lists are kept as passed, not copied, so a later change by the caller shows here.
        this.answers = answers;
        this.correctAnswer = correctAnswer;
        this.correctAnswerText = correctAnswerText;
        this.questionCategory = questionCategory;
        this.backgroundColors = backgroundColors;
    }

    public String getQuestion() { return question; }
    public String getQuestionImg() { return img; }
    public ArrayList<String> getAnswers() { return answers; }
    public int getCorrectAnswer() { return correctAnswer; }
    public String getCorrectTextAnswer() { return correctAnswerText; }
    public ArrayList<String> getBackgroundColors() { return backgroundColors; }
}
