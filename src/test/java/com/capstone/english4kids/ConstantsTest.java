/*
 * Checks the random pickers in Constants for all six question tables. Each answer picker, for
 * every valid index, must return five ints: four distinct valid indices, then in slot 4 the
 * position (0 to 3) holding the asked index. Across 50 rounds every position must be used. Each
 * question picker must return the only index missing from the asked list, and with a null list
 * must reach every index over many draws.
 */
package com.capstone.english4kids;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import org.junit.Test;

public class ConstantsTest {

    /**
     * Lets method references to the six Constants pickers share one test loop.
     */
    interface AnswerPicker {
        int[] pick(int index);
    }

    interface QuestionPicker {
        int pick(ArrayList<Integer> asked);
    }

    /** Table sizes in the pickers' order: animals, colors, letters, numbers, food, fruits. */
    private static final int[] LENGTHS = {Constants.QUESTION.length, Constants.QUESTION_COLORS.length,
            Constants.QUESTION_LETTERS.length, Constants.QUESTION_NUMBERS.length, Constants.QUESTION_FOOD.length,
            Constants.QUESTION_FRUITS.length};

    @Test
    public void answerPickersGiveFourDistinctChoicesWithSlotFourNamingTheRightOne() {
        AnswerPicker[] pickers = {Constants::randomAnswer, Constants::randomAnswerColor, Constants::randomAnswerLetter,
                Constants::randomAnswerNumber, Constants::randomAnswerFood, Constants::randomAnswerFruit};
        for (int p = 0; p < pickers.length; p++) {
            Set<Integer> positions = new HashSet<>();
            for (int round = 0; round < 50; round++) {
                for (int index = 0; index < LENGTHS[p]; index++) {
                    int[] choices = pickers[p].pick(index);
                    assertEquals(5, choices.length);
                    Set<Integer> distinct = new HashSet<>();
                    for (int slot = 0; slot < 4; slot++) {
                        assertTrue(choices[slot] >= 0 && choices[slot] < LENGTHS[p]);
                        distinct.add(choices[slot]);
                    }
                    assertEquals(4, distinct.size());
                    // Slot 4 is a position, not an index: for index 7 and choices {2, 7, 5, 1, 1},
                    // slot 1 holds 7, so choices[choices[4]] == 7.
                    assertEquals(index, choices[choices[4]]);
                    positions.add(choices[4]);
                }
            }
            // Fails if any of the four positions is never chosen over the 50 × length calls, which
            // catches a picker that always puts the answer in one slot.
            assertEquals(Set.of(0, 1, 2, 3), positions);
        }
    }

    @Test
    public void questionPickersSkipWhatIsListed() {
        QuestionPicker[] pickers = {Constants::randomQuestion, Constants::randomQuestionColor,
                Constants::randomQuestionLetter, Constants::randomQuestionNumber, Constants::randomQuestionFood,
                Constants::randomQuestionFruit};
        for (int p = 0; p < pickers.length; p++) {
            for (int left = 0; left < LENGTHS[p]; left++) {
                ArrayList<Integer> asked = new ArrayList<>();
                for (int index = 0; index < LENGTHS[p]; index++) {
                    if (index != left) {
                        asked.add(index);
                    }
                }
                // With every index but one already asked, the picker has a single choice: for
                // length 3 and left 1, asked is {0, 2} and the result must be 1.
                assertEquals(left, pickers[p].pick(asked));
            }
            Set<Integer> drawn = new HashSet<>();
            // A null list is treated as nothing asked yet. 100 draws per entry make it very
            // unlikely that a uniform picker misses an index.
            for (int draw = 0; draw < 100 * LENGTHS[p]; draw++) {
                drawn.add(pickers[p].pick(null));
            }
            assertEquals(LENGTHS[p], drawn.size());
        }
    }
}
