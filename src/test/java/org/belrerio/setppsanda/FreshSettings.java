package org.belrerio.setppsanda;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/** Each test class runs in its own JVM in target/work: it starts with the shipped settings, not those a class before it saved. */
public class FreshSettings extends RunListener {

	@Override
	public void testRunStarted(Description description) throws Exception {
		// From target/work, ../../props is the project's props folder. The copy overwrites
		// whatever a previous class saved, and the target props folder must already exist.
		Files.copy(Paths.get("../../props/set.properties"), Paths.get("props/set.properties"), StandardCopyOption.REPLACE_EXISTING);
	}
}
