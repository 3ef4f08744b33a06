/*
 * ARouter injector for MyHomeFragment. inject fetches the SerializationService and copies the
 * isFromTaskList flag from the fragment's arguments bundle into the fragment's field.
 */
package unnamed;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import com.alibaba.android.arouter.launcher.ARouter;

public class MyHomeFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The cast throws ClassCastException if the target is not a MyHomeFragment.
    MyHomeFragment substitute = (MyHomeFragment)target;
    // Bundle.getBoolean returns false when the key is absent; getArguments must not be null, or
    // this throws NullPointerException.
    substitute.isFromTaskList = substitute.getArguments().getBoolean("isFromTaskList");
  }
}
