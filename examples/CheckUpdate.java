// A caller of UpdateCheck: java examples/CheckUpdate.java RESOURCE_ID RUNNING_VERSION
import org.velreno.setspawn.UpdateCheck;

public class CheckUpdate {

	public static void main(String[] args) {
		UpdateCheck check = new UpdateCheck(args[0], args[1]);
		check.checkUpdate();
		System.out.println(check.isUpdateAvailable() ? "Update available: " + check.getResourceURL() : "No update available");
	}

}
