package com.beldavio.life.entity.response;

/** An item of a list the view model loads but no screen shows (no member is read). */
public class SideEffectDTO {
}
