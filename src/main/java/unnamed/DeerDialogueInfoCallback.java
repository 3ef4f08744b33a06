/*
 * There are two outcomes: the DTO on success, or an error call that carries no detail.
 */
package unnamed;

import com.beldavio.mycommon.entity.response.DeerDialogueInfoDTO;

/** Answer of InquirieService.getDeerDialogueInfo. */
public interface DeerDialogueInfoCallback {
    void deerDialogueInfoResult(DeerDialogueInfoDTO result);

    void deerDialogueInfoError();
}
