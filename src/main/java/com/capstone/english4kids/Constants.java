/*
 * Holds the app's quiz content as parallel arrays of Android resource ids and draws random
 * question and answer indexes into them. Each category has an image array, a sound array and a
 * question-clip array listed in the same item order, going by their matching names. The random
 * methods return plain indexes, not resource ids, so a caller can read the same position from the
 * sibling arrays. randomQuestion-style methods choose an item not yet in a caller's list.
 * randomAnswer-style methods then build four shuffled options around that item, with the correct
 * slot recorded at the end.
 */
package com.capstone.english4kids;

import java.util.ArrayList;
import java.util.Random;

public class Constants {

    /**
     * Images from several categories in one array, 81 entries. The first 15 line up with
     * IMAGE_NUMBERS, but later blocks leave out some category items, so past index 14 an index
     * here does not match the per-category arrays. chicken and fish appear in both the food and
     * animal blocks.
     */
    public static int[] IMAGE_ALL = {
            R.drawable.one, //0
            R.drawable.two,
            R.drawable.three,
            R.drawable.four,
            R.drawable.five,
            R.drawable.six,
            R.drawable.seven,
            R.drawable.eight,
            R.drawable.nine,
            R.drawable.ten,
            R.drawable.eleven,
            R.drawable.twelve,
            R.drawable.thirteen,
            R.drawable.fourteen,
            R.drawable.fifteen,

            R.drawable.apple,
            R.drawable.avocado,
            R.drawable.banana,
            R.drawable.carambola,
            R.drawable.cherry,
            R.drawable.coconut,
            R.drawable.grapefruit,
            R.drawable.grapes,
            R.drawable.guava,
            R.drawable.kiwi,
            R.drawable.lemon,
            R.drawable.mango,
            R.drawable.orange,
            R.drawable.papaya,
            R.drawable.pear,
            R.drawable.pineapple,

            R.drawable.black,
            R.drawable.blue,
            R.drawable.brown,
            R.drawable.green,
            R.drawable.pink,
            R.drawable.purple,
            R.drawable.red,
            R.drawable.white,
            R.drawable.yellow,

            R.drawable.bread,
            R.drawable.cake,
            R.drawable.candy,
            R.drawable.cheese,
            R.drawable.chicken,
            R.drawable.chocolate,
            R.drawable.corn,
            R.drawable.egg,
            R.drawable.fish,
            R.drawable.fruit,
            R.drawable.juice,
            R.drawable.meat,
            R.drawable.milk,
            R.drawable.pizza,
            R.drawable.rice,
            R.drawable.salad,
            R.drawable.soup,
            R.drawable.vegetables,
            R.drawable.water,

            R.drawable.ant,
            R.drawable.bear,
            R.drawable.butterfly,
            R.drawable.chicken,
            R.drawable.chipmunk,
            R.drawable.deer,
            R.drawable.dog,
            R.drawable.elephant,
            R.drawable.fish,
            R.drawable.frog,
            R.drawable.giraffe,
            R.drawable.hippopotamus,
            R.drawable.horse,
            R.drawable.iguana,
            R.drawable.monkey,
            R.drawable.ostrich,
            R.drawable.otter,
            R.drawable.pangolin,
            R.drawable.pig,
            R.drawable.rhinoceros,
            R.drawable.seal,
            R.drawable.weasel,
    };

    //LETTERS
    public static int[] IMAGE_LETTERS = {
            R.drawable.a,   //0
            R.drawable.b,
            R.drawable.c,
            R.drawable.d,
            R.drawable.e,
            R.drawable.f,
            R.drawable.g,
            R.drawable.h,
            R.drawable.i,
            R.drawable.j,
            R.drawable.k,
            R.drawable.l,
            R.drawable.m,
            R.drawable.n,
            R.drawable.o,
            R.drawable.p,
            R.drawable.q,
            R.drawable.r,
            R.drawable.s,
            R.drawable.t,
            R.drawable.u,
            R.drawable.v,
            R.drawable.w,
            R.drawable.x,
            R.drawable.y,
            R.drawable.z,
    };
    /**
     * Letter sounds in the same a to z order as IMAGE_LETTERS, 26 entries.
     */
    public static int[] SOUNDS_LETTERS = {
            R.raw.a, //0
            R.raw.b,
            R.raw.c,
            R.raw.d,
            R.raw.e,
            R.raw.f,
            R.raw.g,
            R.raw.h,
            R.raw.i,
            R.raw.j,
            R.raw.k,
            R.raw.l,
            R.raw.m,
            R.raw.n,
            R.raw.o,
            R.raw.p,
            R.raw.q,
            R.raw.r,
            R.raw.s,
            R.raw.t,
            R.raw.u,
            R.raw.v,
            R.raw.w,
            R.raw.x,
            R.raw.y,
            R.raw.z,
    };
    /**
     * Its length, 26, is the range randomQuestionLetter and randomAnswerLetter draw from. An index
     * they return is valid in IMAGE_LETTERS and SOUNDS_LETTERS only while those keep the same
     * count.
     */
    public static int[] QUESTION_LETTERS = {
            R.raw.qa, //0
            R.raw.qb,
            R.raw.qc,
            R.raw.qd,
            R.raw.qe,
            R.raw.qf,
            R.raw.qg,
            R.raw.qh,
            R.raw.qi,
            R.raw.qj,
            R.raw.qk,
            R.raw.ql,
            R.raw.qm,
            R.raw.qn,
            R.raw.qo,
            R.raw.qp,
            R.raw.qq,
            R.raw.qr,
            R.raw.qs,
            R.raw.qt,
            R.raw.qu,
            R.raw.qv,
            R.raw.qw,
            R.raw.qx,
            R.raw.qy,
            R.raw.qz,
    };

    //NUMBERS
    public static int[] IMAGE_NUMBERS = {
            R.drawable.one, //0
            R.drawable.two,
            R.drawable.three,
            R.drawable.four,
            R.drawable.five,
            R.drawable.six,
            R.drawable.seven,
            R.drawable.eight,
            R.drawable.nine,
            R.drawable.ten,
            R.drawable.eleven,
            R.drawable.twelve,
            R.drawable.thirteen,
            R.drawable.fourteen,
            R.drawable.fifteen,
    };

    /**
     * Number sounds for one to fifteen, in the order of IMAGE_NUMBERS, so index 0 is one.
     */
    public static int[] SOUNDS_NUMBERS = {
            R.raw.one, //0
            R.raw.two,
            R.raw.three,
            R.raw.four,
            R.raw.five,
            R.raw.six,
            R.raw.seven,
            R.raw.eight,
            R.raw.nine,
            R.raw.ten,
            R.raw.eleven,
            R.raw.twelve,
            R.raw.thirteen,
            R.raw.fourteen,
            R.raw.fifteen,
    };

    /**
     * Its length, 15, is the range used by randomQuestionNumber and randomAnswerNumber.
     */
    public static int[] QUESTION_NUMBERS = {
            R.raw.qone, //0
            R.raw.qtwo,
            R.raw.qthree,
            R.raw.qfour,
            R.raw.qfive,
            R.raw.qsix,
            R.raw.qseven,
            R.raw.qeight,
            R.raw.qnine,
            R.raw.qten,
            R.raw.qeleven,
            R.raw.qtwelve,
            R.raw.qthirteen,
            R.raw.qfourteen,
            R.raw.qfifteen,
    };

    //FRUITS

    public static int[] IMAGE_FRUITS = {
            R.drawable.apple,
            R.drawable.avocado,
            R.drawable.banana,
            R.drawable.carambola,
            R.drawable.cherry,
            R.drawable.coconut,
            R.drawable.dragon_fruit,
            R.drawable.grapefruit,
            R.drawable.grapes,
            R.drawable.guava,
            R.drawable.kiwi,
            R.drawable.lemon,
            R.drawable.mango,
            R.drawable.orange,
            R.drawable.papaya,
            R.drawable.passion_fruit,
            R.drawable.pear,
            R.drawable.pineapple,
    };
    /**
     * Fruit sounds, 18 entries, in the order of IMAGE_FRUITS.
     */
    public static int[] SOUNDS_FRUITS = {
            R.raw.apple,
            R.raw.avocado,
            R.raw.banana,
            R.raw.carambola,
            R.raw.cherry,
            R.raw.coconut,
            R.raw.dragon_fruit,
            R.raw.grapefruit,
            R.raw.grapes,
            R.raw.guava,
            R.raw.kiwi,
            R.raw.lemon,
            R.raw.mango,
            R.raw.orange,
            R.raw.papaya,
            R.raw.passion_fruit,
            R.raw.pear,
            R.raw.pineapple,
    };

    /**
     * Its length, 18, is the range used by randomQuestionFruit and randomAnswerFruit.
     */
    public static int[] QUESTION_FRUITS = {
            R.raw.qapple,
            R.raw.qavocado,
            R.raw.qbanana,
            R.raw.qcarambola,
            R.raw.qcherry,
            R.raw.qcoconut,
            R.raw.qdragon_fruit,
            R.raw.qgrapefruit,
            R.raw.qgrapes,
            R.raw.qguava,
            R.raw.qkiwi,
            R.raw.qlemon,
            R.raw.qmango,
            R.raw.qorange,
            R.raw.qpapaya,
            R.raw.qpassion_fruit,
            R.raw.qpear,
            R.raw.qpineapple,
    };

    //COLORS
    public static int[] IMAGE_COLORS = {
            R.drawable.black,
            R.drawable.blue,
            R.drawable.brown,
            R.drawable.green,
            R.drawable.orange_,
            R.drawable.pink,
            R.drawable.purple,
            R.drawable.red,
            R.drawable.white,
            R.drawable.yellow,
    };

    /**
     * Color sounds, 10 entries. orange_ is a separate resource from the fruit's orange, because a
     * resource type can hold each name only once.
     */
    public static int[] SOUNDS_COLORS = {
            R.raw.black,
            R.raw.blue,
            R.raw.brown,
            R.raw.green,
            R.raw.orange_,
            R.raw.pink,
            R.raw.purple,
            R.raw.red,
            R.raw.white,
            R.raw.yellow,
    };

    /**
     * Its length, 10, is the range used by randomQuestionColor and randomAnswerColor.
     */
    public static int[] QUESTION_COLORS = {
            R.raw.qblack,
            R.raw.qblue,
            R.raw.qbrown,
            R.raw.qgreen,
            R.raw.qorange_,
            R.raw.qpink,
            R.raw.qpurple,
            R.raw.qred,
            R.raw.qwhite,
            R.raw.qyellow,
    };
    //FOOD

    public static int[] IMAGE_FOOD = {
            R.drawable.bread,     //0
            R.drawable.cake,
            R.drawable.candy,
            R.drawable.cheese,
            R.drawable.chicken,
            R.drawable.chocolate,
            R.drawable.corn,
            R.drawable.egg,
            R.drawable.fish,
            R.drawable.fruit,
            R.drawable.hot_dog,
            R.drawable.ice_cream,
            R.drawable.juice,
            R.drawable.meat,
            R.drawable.milk,
            R.drawable.pizza,
            R.drawable.rice,
            R.drawable.salad,
            R.drawable.soup,
            R.drawable.vegetables,
            R.drawable.water,
    };

    /**
     * Food sounds, 21 entries, in the order of IMAGE_FOOD.
     */
    public static int[] SOUNDS_FOOD = {
            R.raw.bread, //0
            R.raw.cake,
            R.raw.candy,
            R.raw.cheese,
            R.raw.chicken,
            R.raw.chocolate,
            R.raw.corn,
            R.raw.egg,
            R.raw.fish,
            R.raw.fruit,
            R.raw.hot_dog,
            R.raw.ice_cream,
            R.raw.juice,
            R.raw.meat,
            R.raw.milk,
            R.raw.pizza,
            R.raw.rice,
            R.raw.salad,
            R.raw.soup,
            R.raw.vegetables,
            R.raw.water,
    };

    /**
     * Its length, 21, is the range used by randomQuestionFood and randomAnswerFood.
     */
    public static int[] QUESTION_FOOD = {
            R.raw.qbread, //0
            R.raw.qcake,
            R.raw.qcandy,
            R.raw.qcheese,
            R.raw.qchicken,
            R.raw.qchocolate,
            R.raw.qcorn,
            R.raw.qegg,
            R.raw.qfish,
            R.raw.qfruit,
            R.raw.qhot_dog,
            R.raw.qice_cream,
            R.raw.qjuice,
            R.raw.qmeat,
            R.raw.qmilk,
            R.raw.qpizza,
            R.raw.qrice,
            R.raw.qsalad,
            R.raw.qsoup,
            R.raw.qvegetables,
            R.raw.qwater,
    };

    //ANIMALS
    public static int[] IMAGES = {
            R.drawable.ant,     //0
            R.drawable.bear,
            R.drawable.butterfly,
            R.drawable.chicken,
            R.drawable.chipmunk,
            R.drawable.deer,
            R.drawable.dog,
            R.drawable.elephant,
            R.drawable.fish,
            R.drawable.frog,
            R.drawable.giraffe,
            R.drawable.hippopotamus,
            R.drawable.horse,
            R.drawable.iguana,
            R.drawable.monkey,
            R.drawable.ostrich,
            R.drawable.otter,
            R.drawable.pangolin,
            R.drawable.pig,
            R.drawable.rhinoceros,
            R.drawable.seal,
            R.drawable.weasel,
    };

    /**
     * Animal sounds, 22 entries, in the order of IMAGES.
     */
    public static int[] SOUNDS = {
            R.raw.ant, //0
            R.raw.bear,
            R.raw.butterfly,
            R.raw.chicken,
            R.raw.chipmunk,
            R.raw.deer,
            R.raw.dog,
            R.raw.elephant,
            R.raw.fish,
            R.raw.frog,
            R.raw.giraffe,
            R.raw.hippopotamus,
            R.raw.horse,
            R.raw.iguana,
            R.raw.monkey,
            R.raw.ostrich,
            R.raw.otter,
            R.raw.pangolin,
            R.raw.pig,
            R.raw.rhinoceros,
            R.raw.seal,
            R.raw.weasel,
    };

    /**
     * Animal question clips. The suffix-free randomAnswer(int) and randomQuestion(ArrayList) take
     * their range, 22, from this array's length.
     */
    public static int[] QUESTION = {
            R.raw.qant, //0
            R.raw.qbear,
            R.raw.qbutterfly,
            R.raw.qchicken,
            R.raw.qchipmunk,
            R.raw.qdeer,
            R.raw.qdog,
            R.raw.qelephant,
            R.raw.qfish,
            R.raw.qfrog,
            R.raw.qgiraffe,
            R.raw.qhippopotamus,
            R.raw.qhorse,
            R.raw.qiguana,
            R.raw.qmonkey,
            R.raw.qostrich,
            R.raw.qotter,
            R.raw.qpangolin,
            R.raw.qpig,
            R.raw.qrhinoceros,
            R.raw.qseal,
            R.raw.qweasel,
    };

    /**
     * Single feedback clips, not indexed like the category arrays.
     */
    public static int CORRECT = R.raw.correct;
    public static int WRONG = R.raw.wrong;

    /**
     * Returns five ints: slots 0 to 3 hold the correct index and three different wrong ones over
     * the animal range, and slot 4 holds the slot of the correct one.
     */
    public static int[] randomAnswer (int index) {
        // The range comes from the animal arrays, so this overload suits only that category. The
        // other categories go through randomAnswer(int, int).
        int length = QUESTION.length;
        Random rand = new Random();
        int first, second, third;
        // Rejection sampling: draw again until the value differs from the correct index. With 22
        // values a retry is rare.
        do {
            first = rand.nextInt(length);
        } while (first == index);
        do {
            second = rand.nextInt(length);
        } while (second == index | second == first);
        do {
            third = rand.nextInt(length);
        } while (third == index | third == first | third == second);
        // Four option slots plus one slot for the answer's position.
        int arrays[] = new int[5];
        // Choosing the correct slot from 0 to 3 places it anywhere among the four options.
        int position = rand.nextInt(4);
        arrays[position] = index;
        // Wrong options fill the following slots cyclically. For example, index 7, distractors 3,
        // 10 and 15, and position 2 give [10, 15, 7, 3, 2].
        arrays[(position + 1) % 4] = first;
        arrays[(position + 2) % 4] = second;
        arrays[(position + 3) % 4] = third;
        // Storing the position lets a caller compare a chosen slot with it without searching the
        // four options.
        arrays[4] = position;
        return arrays;
    }

    /**
     * Returns an animal index from 0 to 21 that is not already in arrayList. A null list excludes
     * nothing.
     */
    public static int randomQuestion (ArrayList<Integer> arrayList) {
        int length = QUESTION.length;
        Random rand = new Random();
        int index;
        // Retries until it draws an unused index. Once all 22 indexes are in the list, no draw
        // passes and the loop never ends. With 21 used, about one draw in 22 succeeds.
        do {
            index = rand.nextInt(length);
        } while (arrayList != null && arrayList.contains(index));
        return index;
    }

    /**
     * Same layout and rules as randomAnswer(int) over 0 to length - 1; length must be at least 4
     * or the distractor loops never finish.
     */
    public static int[] randomAnswer (int index, int length) {
        Random rand = new Random();
        int first, second, third;
        // Same distractor draw as the single-argument overload, with the caller's length in place
        // of the animal count.
        do {
            first = rand.nextInt(length);
        } while (first == index);
        do {
            second = rand.nextInt(length);
        } while (second == index | second == first);
        do {
            third = rand.nextInt(length);
        } while (third == index | third == first | third == second);
        // Same layout: four options followed by the correct slot.
        int arrays[] = new int[5];
        int position = rand.nextInt(4);
        arrays[position] = index;
        arrays[(position + 1) % 4] = first;
        arrays[(position + 2) % 4] = second;
        arrays[(position + 3) % 4] = third;
        arrays[4] = position;
        return arrays;
    }

    /**
     * Same rules as randomQuestion(ArrayList) over 0 to length - 1; a list covering all of them
     * makes it loop forever.
     */
    public static int randomQuestion (ArrayList<Integer> arrayList, int length) {
        Random rand = new Random();
        int index;
        // A null list allows any index from 0 to length - 1.
        do {
            index = rand.nextInt(length);
        } while (arrayList != null && arrayList.contains(index));
        return index;
    }

    /**
     * Colors have 10 items, so the three distractors come from the nine other colors.
     */
    public static int[] randomAnswerColor (int index) {
        return randomAnswer(index, QUESTION_COLORS.length);
    }

    /**
     * Picks an unused color index from 0 to 9.
     */
    public static int randomQuestionColor (ArrayList<Integer> arrayList) {
        return randomQuestion(arrayList, QUESTION_COLORS.length);
    }

    /**
     * Letter options drawn from 26 indexes.
     */
    public static int[] randomAnswerLetter (int index) {
        return randomAnswer(index, QUESTION_LETTERS.length);
    }

    /**
     * Picks an unused letter index from 0 to 25.
     */
    public static int randomQuestionLetter (ArrayList<Integer> arrayList) {
        return randomQuestion(arrayList, QUESTION_LETTERS.length);
    }

    /**
     * Number options drawn from 15 indexes.
     */
    public static int[] randomAnswerNumber (int index) {
        return randomAnswer(index, QUESTION_NUMBERS.length);
    }

    /**
     * Picks an unused number index from 0 to 14.
     */
    public static int randomQuestionNumber (ArrayList<Integer> arrayList) {
        return randomQuestion(arrayList, QUESTION_NUMBERS.length);
    }

    /**
     * Food options drawn from 21 indexes.
     */
    public static int[] randomAnswerFood (int index) {
        return randomAnswer(index, QUESTION_FOOD.length);
    }

    /**
     * Picks an unused food index from 0 to 20.
     */
    public static int randomQuestionFood (ArrayList<Integer> arrayList) {
        return randomQuestion(arrayList, QUESTION_FOOD.length);
    }

    /**
     * Fruit options drawn from 18 indexes.
     */
    public static int[] randomAnswerFruit (int index) {
        return randomAnswer(index, QUESTION_FRUITS.length);
    }

    /**
     * Picks an unused fruit index from 0 to 17. A list holding all 18 makes it loop forever.
     */
    public static int randomQuestionFruit (ArrayList<Integer> arrayList) {
        return randomQuestion(arrayList, QUESTION_FRUITS.length);
    }
}
