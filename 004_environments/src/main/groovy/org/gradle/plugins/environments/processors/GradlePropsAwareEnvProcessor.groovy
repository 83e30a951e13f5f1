/*
 * Reloads gradle.properties into the project's extra properties after environment files are
 * copied, so copied values reach the running build, but only for the root project and only when
 * something was copied.
 */
package org.gradle.plugins.environments.processors

import org.gradle.api.Project
import org.slf4j.Logger

class GradlePropsAwareEnvProcessor extends DefaultEnvProcessor {

    private final Project project
    private final Logger logger

    GradlePropsAwareEnvProcessor(Project project) {
        super(project)
        this.project = project
        this.logger = project.logger
    }

    @Override
    void afterProcess(String source, String destination, String environment, List<String> excludes, boolean overwrite, boolean isSomethingCopied) {
        // The parent runs first so the copied gradle.properties is in place before it is read.
        super.afterProcess(source, destination, environment, excludes, overwrite, isSomethingCopied)
        // Loading the properties at the very last moment
        if (isSomethingCopied && isRootProject()) {
            loadGradlePropertiesFromFile('./gradle.properties')
        }
    }

    private void loadGradlePropertiesFromFile(String fileName) {
        assert fileName // Avoiding null or empty string


        logger.info 'Environments ({})> Loading properties from file: {}', project.name, fileName

        // Using project.file() to make sure that the path stays relative to the project root dir
        File gradlePropertiesFile = project.file(fileName)
        // A missing file is skipped silently; each key that is read overwrites any extra property
        // of the same name.
        if (gradlePropertiesFile.exists()) {
            Properties properties = new Properties()
            gradlePropertiesFile.withDataInputStream { properties.load(it) }
            properties.each { key, value ->
                project.extensions.getExtraProperties().set(key, value)
            }
        }
    }

    private boolean isRootProject() {
        // True only when this processor was built for the root project.
        project == project.rootProject
    }
}
