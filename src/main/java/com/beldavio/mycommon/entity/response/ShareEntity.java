package com.beldavio.mycommon.entity.response;

/** Answer of the share-info request (MycommonViewModel.getShareInfo); nothing reads its fields. */
public class ShareEntity {
}
