/*
 * Exposes only the records list of one page, with no setter.
 */
package com.beldavio.plaza.entity.response;

import java.util.List;

/** One page of posts. */
public class CommentListDTO {
    private List<CommentDTO> records;

    public List<CommentDTO> getRecords() {
        return records;
    }
}
