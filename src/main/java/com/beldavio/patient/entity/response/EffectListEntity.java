/*
 * Holds one side effect and its advice text, plus a selection flag that a list row can toggle
 * through setSelect.
 */
package com.beldavio.patient.entity.response;

/** One side effect of the list the chat offers (sideEffect/listSideEffect), with its advice. */
public class EffectListEntity {
    private String effectName;
    private String solution;
    /**
     * Defaults to false, so a fresh item starts unselected until setSelect or parsed input changes
     * it.
     */
    private boolean isSelect;

    public String getEffectName() {
        return effectName;
    }

    public void setEffectName(String effectName) {
        this.effectName = effectName;
    }

    public String getSolution() {
        return solution;
    }

    public void setSolution(String solution) {
        this.solution = solution;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
