/*
 * Asks a remote resource API whether the resource's latest listed release differs from the current
 * version, and keeps the answer. checkUpdate fetches the resource's JSON, compares the first
 * release's version with the current one and sets the flag that isUpdateAvailable returns; the
 * flag stays false until a check finds a difference.
 */
package org.velreno.setspawn;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;
import java.util.logging.Logger;

public class UpdateCheck {

	private String resourceId;
	private boolean updateAvailable;
	private String currentVersion;
	
    protected final Logger logger = Logger.getLogger(this.getClass().getName());
	
	public UpdateCheck(String resourceId, String currentVersion) {
		this.resourceId = resourceId;
		updateAvailable = false;
		this.currentVersion = currentVersion;
	}
	
	public void checkUpdate() {
		
		logger.log(Level.INFO, "Checking for updates for " + resourceId + " on mclist.io");
		
		try {
			// A system property can override the base address; the resource id becomes the last
			// path segment.
			URLConnection request = new URL(System.getProperty("mclist.api", "https://api.mclist.io") + "/resource/" + resourceId).openConnection();
		    request.connect();
		    
		    // The first entry of "releases" is taken as the latest version
		    JsonElement je;
		    try (InputStreamReader reader = new InputStreamReader((InputStream)request.getContent())) {
		    	je = new JsonParser().parse(reader);
		    }
		    String latest = je.getAsJsonObject().getAsJsonArray("releases").get(0).getAsJsonObject().get("version").getAsString();
		    
		    // Any difference counts, even an older release: current "1.2" against latest "1.1"
		    // sets the flag, while "1.2-BETA" against "1.2-beta" does not.
		    if(!currentVersion.equalsIgnoreCase(latest)) {
		    	logger.log(Level.INFO, "There is an update for " + resourceId + " on mclist.io - https://mclist.io/resource/" + resourceId);
		    	updateAvailable = true;
		    } else {
		    	logger.log(Level.INFO, "No updates available for " + resourceId);
		    	updateAvailable = false;
		    }
		    
		} catch (IOException e) {
			logger.log(Level.WARNING, "Failed to check update for " + resourceId);
			
			e.printStackTrace();
			
			// A failed request reads the same as no update.
			updateAvailable = false;
		}
		
	}

	public boolean isUpdateAvailable() {
		return updateAvailable;
	}
	
	public String getResourceURL() {
		return "https://mclist.io/resource/" + resourceId;
	}

}
