/*
 * Searches hospitals and departments by part of a name through SearchViewModel against the test
 * server. Both requests are in flight at once, and one wait covers both results.
 */
package com.beldavio.login.viewmodel;

import static com.beldavio.ServerRule.await;
import static org.junit.Assert.assertEquals;

import com.beldavio.ServerRule;
import com.beldavio.common.entity.DepartmentEntity;
import com.beldavio.common.entity.HospitalEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Hospitals and departments are found by a part of their name. */
@RunWith(RobolectricTestRunner.class)
public class SearchViewModelTest {
    @Rule
    public final ServerRule serverRule = new ServerRule();

    @Test
    public void hospitalsAndDepartmentsAreFoundByName() throws Exception {
        SearchViewModel search = new SearchViewModel();
        // 'People' is expected to match two hospitals, the first being First People's Hospital.
        search.getHospitalList(1, 10, "People");
        // The lower-case 'oncology' still finds 'Radiation Oncology', second of two, so the match
        // ignores case.
        search.getDepartmentList(1, 10, "oncology");
        // Waiting for both values lets the two requests finish in any order.
        await(() -> search.getHospitalListInfo().getValue() != null && search.getDepartmentListInfo().getValue() != null);

        List<HospitalEntity.RecordsBean> hospitals = search.getHospitalListInfo().getValue();
        assertEquals(2, hospitals.size());
        assertEquals("First People's Hospital", hospitals.get(0).getHospitalName());
        List<DepartmentEntity.RecordsBean> departments = search.getDepartmentListInfo().getValue();
        assertEquals(2, departments.size());
        assertEquals("Radiation Oncology", departments.get(1).getHospitalDeptName());
    }
}
