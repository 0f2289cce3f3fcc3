/*
 * Hands string resource recipe10 to RecipeActivity, which displays it as text.
 */
package com.bm.soft.khicorirecipe;

public class Khicori10 extends RecipeActivity {
    public Khicori10() {
        super(R.string.recipe10);
    }
}
