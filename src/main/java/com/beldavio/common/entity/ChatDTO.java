package com.beldavio.common.entity;

/** A chat message, carried by RefreshMessageEvent; nothing reads its fields. */
public class ChatDTO {
}
