/*
 * One page of orders, holding OrderDTO records on top of the paging fields inherited from PageDTO.
 */
package com.beldavio.mine.entity.response;

import com.beldavio.mycommon.entity.response.PageDTO;

import java.util.List;

public class OrderListDTO extends PageDTO {
    /**
     * Null until set; stored by reference.
     */
    private List<OrderDTO> records;

    public List<OrderDTO> getRecords() {
        return records;
    }

    public void setRecords(List<OrderDTO> records) {
        this.records = records;
    }
}
