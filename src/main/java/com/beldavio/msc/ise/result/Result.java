package com.beldavio.msc.ise.result;

/** A speech-evaluation result; FinalResult is the one kind here. */
public class Result {
}
