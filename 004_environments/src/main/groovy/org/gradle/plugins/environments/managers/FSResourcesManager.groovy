/*
 * Copies the files of one environment, kept in <source>/<environment name>/, into the destination
 * folder, both resolved against the project folder, keeping their relative paths. Files matching
 * the Ant-style excludes are skipped, and a file already in the destination is replaced only when
 * overwrite is set.
 */
package org.gradle.plugins.environments.managers

import java.nio.file.Files
import java.nio.file.StandardCopyOption
import org.apache.tools.ant.DirectoryScanner
import org.gradle.api.Project
import org.gradle.plugins.environments.ResourcesManager
import org.slf4j.Logger

class FSResourcesManager implements ResourcesManager {

    private final Project project
    private final Logger logger

    FSResourcesManager(Project project) {
        this.project = project
        this.logger = project.logger
    }

    @Override
    boolean copy(String source, String destination, String envName, List<String> excludes, boolean overwrite) {
        File environmentDir = new File(project.file(source), envName)
        if (!environmentDir.directory) {
            logger.info 'Environments ({})> No folder for environment \'{}\': {}', project.name, envName, environmentDir
            return false
        }

        DirectoryScanner scanner = new DirectoryScanner(basedir: environmentDir, excludes: excludes as String[])
        scanner.scan()
        boolean isSomethingCopied = false
        scanner.includedFiles.each { String path ->
            File target = new File(project.file(destination), path)
            if (target.exists() && !overwrite) return
            target.parentFile.mkdirs()
            Files.copy(new File(environmentDir, path).toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING)
            isSomethingCopied = true
        }
        return isSomethingCopied
    }
}
