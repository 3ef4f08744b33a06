package com.beldavio.msc.ise.result.entity;

/** One syllable of a Word (no member is read). */
public class Syll {
}
