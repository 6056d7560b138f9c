/*
 * Decides the order in which a question's answer options are shown, shuffling them when the
 * question's randomize flags ask for it.
 */
package com.talsano.surveys.question;

import com.talsano.surveys.model.MultiTypeQuestion;
import com.talsano.surveys.model.PossibleAnswer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OptionShuffler {

    /**
     * Without randomizeAnswers, the question's own list is returned as is; otherwise a new list is
     * shuffled. With randomizeExceptLast, [A, B, C, D] shuffles only A to C and puts D back at the
     * end, giving for example [C, A, B, D].
     */
    public static List<PossibleAnswer> shuffleOptions(MultiTypeQuestion point) {
        List<PossibleAnswer> answers;
        if (!point.randomizeAnswers) {
            answers = point.answers;
        } else {
            List<PossibleAnswer> original = new ArrayList<>(point.answers);
            // when randomizeExceptLast is set, the last option keeps its place at the end
            if (point.randomizeExceptLast) {
                original.remove(original.size() - 1);
            }
            Collections.shuffle(original);
            if (point.randomizeExceptLast) {
                // The last element is read from the unshuffled source list, so it is the same
                // option that was removed before shuffling.
                original.add(point.answers.get(point.answers.size() - 1));
            }
            answers = original;
        }

        return answers;
    }
}
